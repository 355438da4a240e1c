/*
 * Confirmation dialog for deleting a place, category, room or element, chosen by a kind code the
 * caller stores in shared preferences before showing it. onCreateDialog reloads every target id
 * and the kind from preferences, and the button listeners read them back from this fragment's
 * public fields. Those fields are therefore valid only after the dialog has been created.
 * Cancelling goes through onCancel, which dismisses the fragment.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belteto.allmystuff.R;

public class DeleteConfirmDialogFragment extends DialogFragment {
    /**
     * Target ids, one per kind. Each stays 0 until onCreateDialog loads it from preferences, and
     * each defaults to 1 when its key is absent.
     */
    public int placeId = 0;
    public int categoryId = 0;
    public int roomId = 0;
    public int elementId = 0;
    /**
     * Read from the same preference key that ElementListAddClickListener sets to 10 before an add,
     * so the value left by the last action decides which dialog appears.
     */
    public int deleteKind = 0;

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        // This file name must match the one the delete observers and ElementListAddClickListener
        // use, or the ids read here and the selection they write drift apart.
        final SharedPreferences sharedPreferences = requireActivity().getApplicationContext().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        placeId = sharedPreferences.getInt(getString(R.string.shared_preference_place), 1);
        categoryId = sharedPreferences.getInt(getString(R.string.shared_preference_category), 1);
        roomId = sharedPreferences.getInt(getString(R.string.shared_preference_room), 1);
        elementId = sharedPreferences.getInt(getString(R.string.shared_preference_element), 1);
        deleteKind = sharedPreferences.getInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 1);
        Dialog dialog;
        AlertDialog.Builder builder;
        // 20: place, 30: category, 40: room, 50: element
        switch (deleteKind) {
            // Any other code gets an error message with a single accept button. That includes a
            // missing kind (1) and the 10 written by ElementListAddClickListener.
            default:
                builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage(R.string.msg_delete_error_ask);
                builder.setPositiveButton(R.string.btn_accept, new DeleteErrorCloseListener(this));
                dialog = builder.create();
                break;
            case 50:
                builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage(R.string.msg_delete_element_ask);
                builder.setPositiveButton(R.string.btn_delete, new DeleteElementClickListener(this));
                builder.setNegativeButton(R.string.btn_cancel, new DialogCancelListener(this));
                dialog = builder.create();
                break;
            case 40:
                builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage(R.string.msg_delete_room_ask);
                builder.setPositiveButton(R.string.btn_delete, new RoomDeleteClickListener(this));
                builder.setNegativeButton(R.string.btn_cancel, new RoomDeleteCancelListener(this));
                dialog = builder.create();
                break;
            case 30:
                builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage(R.string.msg_delete_category_ask);
                builder.setPositiveButton(R.string.btn_delete, new CategoryDeleteClickListener(this));
                builder.setNegativeButton(R.string.btn_cancel, new CategoryDeleteCancelListener(this));
                dialog = builder.create();
                break;
            case 20:
                builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage(R.string.msg_delete_place_ask);
                builder.setPositiveButton(R.string.btn_delete, new PlaceDeleteClickListener(this));
                builder.setNegativeButton(R.string.btn_cancel, new PlaceDeleteCancelListener(this));
                dialog = builder.create();
                break;
        }
        // builder.create() does not show the dialog; DialogFragment shows whatever is returned
        // here.
        return dialog;
    }

    /**
     * Reached through the back key or DialogCancelListener. dismissAllowingStateLoss still removes
     * the fragment if the activity's state has already been saved.
     */
    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        // Every button closes the dialog at once, but a delete button's observer still waits for
        // its ids with this fragment as owner, so the fragment stays until that observer (or a
        // cancel) removes it.
    }
}
