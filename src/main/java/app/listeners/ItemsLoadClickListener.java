package app.listeners;

import android.content.DialogInterface;

import app.viewmodel.PlaceViewModel;

public final class ItemsLoadClickListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment owner;

    public ItemsLoadClickListener(DeleteConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Loads the place ids and hands them to DeletedPlaceObserver with the fragment as owner.
        // The pressed button is ignored.
        DeleteConfirmDialogFragment owner = this.owner;
        (new b.p.a0(owner)).a(PlaceViewModel.class).getPlaceIds().d(owner, new DeletedPlaceObserver(owner));
    }
}
