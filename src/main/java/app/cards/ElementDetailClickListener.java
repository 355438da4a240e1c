package app.cards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.db.relation.ElementDetails;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.ShowElementDetailActivity;

// Go to full detail screen for this element.
public final class ElementDetailClickListener implements View.OnClickListener {
    public final ElementAdapter adapter;
    public final ElementDetails details;

    public ElementDetailClickListener(ElementAdapter adapter,
                               ElementDetails details) {
        this.adapter = adapter;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        // Pass selected element id to ShowElementDetail activity
        // The detail screen gets the element id through this preferences file, because the intent
        // carries no extras. The file name must match the one the reader opens.
        SharedPreferences sharedPreferences = adapter.context.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefs = sharedPreferences.edit();
        prefs.putInt(adapter.context.getString(R.string.shared_preference_element), details.element.id);
        // apply() updates the in-memory preferences at once, so the activity started below already
        // sees the new id.
        prefs.apply();

        // Show full details for this item
        Intent intent = new Intent(adapter.context, ShowElementDetailActivity.class);
        adapter.context.startActivity(intent);
    }
}
