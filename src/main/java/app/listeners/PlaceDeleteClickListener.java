/*
 * On the dialog's confirm button, fetches the PlaceViewModel scoped to the dialog fragment. It
 * then observes that model's place ids with a DeletedPlaceObserver bound to the same fragment, and
 * each click registers one more observer.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.PlaceViewModel;

public final class PlaceDeleteClickListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment owner;

    public PlaceDeleteClickListener(DeleteConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeleteConfirmDialogFragment owner = this.owner;
        (new ViewModelProvider(owner)).get(PlaceViewModel.class).getPlaceIds().observe(owner, new DeletedPlaceObserver(owner));
    }
}
