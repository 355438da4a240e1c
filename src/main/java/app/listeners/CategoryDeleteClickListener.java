package app.listeners;

import android.content.DialogInterface;

import app.inventory.dao.CategoryDaoImpl;
import app.inventory.dao.CategoryIdListQuery;
import app.viewmodel.CategoryViewModel;

/**
 * Delete button for a category. It queries all category ids and leaves the decision to
 * DeleteCategoryObserver.
 */
public final class CategoryDeleteClickListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment fragment;

    public CategoryDeleteClickListener(final DeleteConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        CategoryViewModel viewModel = new b.p.a0(fragment).a(CategoryViewModel.class);
        if (viewModel.categoryIds == null) {
            viewModel.categoryIds = new b.p.q<>();
        }
        CategoryDaoImpl dao = (CategoryDaoImpl) viewModel.categoryDao;
        // The query has no bind arguments, hence 0. Its id list goes to DeleteCategoryObserver,
        // which may refuse the delete.
        b.u.j query = b.u.j.c("SELECT id_categoria FROM categoria", 0);
        // Observe all category ids, then delete the selected category
        (viewModel.categoryIds = dao.database.e.b(new String[]{"categoria"}, false, new CategoryIdListQuery(dao, query)))
                .d(fragment, new DeleteCategoryObserver(fragment));
    }
}
