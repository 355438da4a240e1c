/*
 * Sets the action bar title of a ShowElementsInCategoryActivity to the name of each Category
 * passed to onChanged.
 */
package app.listeners;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;

import app.inventory.model.Category;

import com.belteto.allmystuff.ShowElementsInCategoryActivity;

import java.util.Objects;

/**
 * Observer that shows the name of a delivered Category as the action bar title.
 */
public final class ActionBarTitleObserver implements Observer {
    public final ShowElementsInCategoryActivity activity;

    public ActionBarTitleObserver(ShowElementsInCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Category category = (Category) obj;
        ActionBar actionBar = activity.getSupportActionBar();
        // This throws NullPointerException when the activity has no support action bar, so
        // setTitle is never reached on a missing bar.
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(category.name);
    }
}
