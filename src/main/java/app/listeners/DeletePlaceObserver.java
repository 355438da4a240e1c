package app.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ElementViewModel;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.R;

/**
 * Takes the item count of the place about to be deleted.
 */
public final class DeletePlaceObserver implements Observer {
    public final HomeActivity activity;

    public DeletePlaceObserver(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object arg) {
        Integer count = (Integer) arg;
        // Answers the menu once: a later change of the place's stuff must not ask again unasked
        new ViewModelProvider(activity).get(ElementViewModel.class).elementCount.removeObserver(this);
        // A place that still holds items is not deleted
        if (count.intValue() != 0) {
            // The count is appended after the message text.
            Toast.makeText(activity, activity.getResources().getString(R.string.msg_deleted_place_with_items) + count, Toast.LENGTH_LONG).show();
        } else {
            // A DeleteConfirmDialogFragment is created only when the count is zero, under the tag
            // "delete place message".
            new DeleteConfirmDialogFragment().show(activity.getSupportFragmentManager(), "delete place message");
        }
    }
}
