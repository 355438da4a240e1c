/*
 * Positive-button handler of the category delete confirmation. It builds a Room LiveData of every
 * category id, which runs again whenever the categoria table changes. Each result goes to a
 * DeleteCategoryObserver tied to the dialog fragment's lifecycle, and that observer does the
 * actual deletion.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import app.inventory.dao.CategoryDaoImpl;
import app.inventory.dao.CategoryIdListQuery;
import app.viewmodel.CategoryViewModel;

public final class CategoryDeleteClickListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment fragment;

    public CategoryDeleteClickListener(final DeleteConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // The provider is scoped to the dialog fragment, so this view model lives only as long as
        // that fragment and not the whole activity.
        CategoryViewModel viewModel = new ViewModelProvider(fragment).get(CategoryViewModel.class);
        if (viewModel.categoryIds == null) {
            viewModel.categoryIds = new MutableLiveData<>();
        }
        CategoryDaoImpl dao = (CategoryDaoImpl) viewModel.categoryDao;
        // The query has zero bind arguments and no ORDER BY, so the ids come back in whatever
        // order the database yields.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id_categoria FROM categoria", 0);
        // Observe all category ids, then delete the selected category
        (viewModel.categoryIds = dao.database.getInvalidationTracker().createLiveData(new String[]{"categoria"}, false, new CategoryIdListQuery(dao, query)))
                .observe(fragment, new DeleteCategoryObserver(fragment));
    }
}
