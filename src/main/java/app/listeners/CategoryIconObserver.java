/*
 * Fills the category edit screen from an observed Category. The name goes straight into nameInput.
 * The description is treated as a drawable resource name, resolved to its id, and compared against
 * a fixed chain of icons, each tied to one radio button. Buttons 0 to 17 live in iconGroup1, 18 to
 * 35 in iconGroup2 and 36 to 53 in iconGroup3, so the matching branch decides both the button and
 * the group that gets checked.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.inventory.model.Category;
import com.belteto.allmystuff.AddEditCategoryActivity;
import com.belteto.allmystuff.R;

/**
 * Reads and writes only the views of the activity it holds, and keeps no state of its own between
 * calls.
 */
public final class CategoryIconObserver implements Observer {
    /**
     * The edit screen whose nameInput and three icon groups this observer writes to.
     */
    public final AddEditCategoryActivity activity;

    public CategoryIconObserver(AddEditCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs with each new value. Only one of the 54 branches can match, so at most one check() runs
     * per call.
     */
    @Override
    public final void onChanged(Object info) {
        AddEditCategoryActivity activity = this.activity;
        // The value is cast to Category without a check, so any other type throws
        // ClassCastException and null throws NullPointerException.
        activity.nameInput.setText(((Category) info).name);
        // getIdentifier returns 0 when no drawable has that name, for example for an empty or
        // misspelled description. 0 matches no branch, so no button is checked and any earlier
        // selection stays as it was.
        int resId = activity.getResources().getIdentifier((((Category) info).description), "drawable", activity.getPackageName());
        // Ids are compared rather than strings. A description of "category_arts_icon" resolves to
        // R.drawable.category_arts_icon and checks radioButton0 in the first group. A new icon
        // needs both a branch here and a button in the matching group.
        if (resId == R.drawable.category_arts_icon) {
            activity.iconGroup1.check(R.id.radioButton0);
        } else if (resId == R.drawable.category_automotive_icon) {
            activity.iconGroup1.check(R.id.radioButton1);
        } else if (resId == R.drawable.category_baby_icon){
            activity.iconGroup1.check(R.id.radioButton2);
        } else if (resId == R.drawable.category_beauty_icon) {
            activity.iconGroup1.check(R.id.radioButton3);
        } else if (resId == R.drawable.category_book_icon) {
            activity.iconGroup1.check(R.id.radioButton4);
        } else if (resId == R.drawable.category_electronics_icon) {
            activity.iconGroup1.check(R.id.radioButton5);
        } else if (resId == R.drawable.category_games_icon) {
            activity.iconGroup1.check(R.id.radioButton6);
        } else if (resId == R.drawable.category_health_icon) {
            activity.iconGroup1.check(R.id.radioButton7);
        } else if (resId == R.drawable.category_home_icon) {
            activity.iconGroup1.check(R.id.radioButton8);
        } else if (resId == R.drawable.category_pets_icon) {
            activity.iconGroup1.check(R.id.radioButton9);
        } else if (resId == R.drawable.category_software_icon) {
            activity.iconGroup1.check(R.id.radioButton10);
        } else if (resId == R.drawable.category_sport_icon) {
            activity.iconGroup1.check(R.id.radioButton11);
        } else if (resId == R.drawable.category_tools_icon) {
            activity.iconGroup1.check(R.id.radioButton12);
        } else if (resId == R.drawable.extra_category_agro_icon) {
            // The extra_category icons begin here and run in alphabetical order across all three
            // groups.
            activity.iconGroup1.check(R.id.radioButton13);
        } else if (resId == R.drawable.extra_category_apto_icon) {
            activity.iconGroup1.check(R.id.radioButton14);
        } else if (resId == R.drawable.extra_category_bank_icon) {
            activity.iconGroup1.check(R.id.radioButton15);
        } else if (resId == R.drawable.extra_category_bar_icon) {
            activity.iconGroup1.check(R.id.radioButton16);
        } else if (resId == R.drawable.extra_category_baseball_icon) {
            activity.iconGroup1.check(R.id.radioButton17);
        } else if (resId == R.drawable.extra_category_bathtub_icon) {
            // From bathtub onward the buttons belong to iconGroup2. This method calls check only
            // on that group and never clears the others itself.
            activity.iconGroup2.check(R.id.radioButton18);
        } else if (resId == R.drawable.extra_category_bike_icon) {
            activity.iconGroup2.check(R.id.radioButton19);
        } else if (resId == R.drawable.extra_category_bio_icon) {
            activity.iconGroup2.check(R.id.radioButton20);
        } else if (resId == R.drawable.extra_category_brush_icon) {
            activity.iconGroup2.check(R.id.radioButton21);
        } else if (resId == R.drawable.extra_category_build_icon) {
            activity.iconGroup2.check(R.id.radioButton22);
        } else if (resId == R.drawable.extra_category_cake_icon) {
            activity.iconGroup2.check(R.id.radioButton23);
        } else if (resId == R.drawable.extra_category_campaign_icon) {
            activity.iconGroup2.check(R.id.radioButton24);
        } else if (resId == R.drawable.extra_category_carpenter_icon) {
            activity.iconGroup2.check(R.id.radioButton25);
        } else if (resId == R.drawable.extra_category_clean_icon) {
            activity.iconGroup2.check(R.id.radioButton26);
        } else if (resId == R.drawable.extra_category_coffee_icon) {
            activity.iconGroup2.check(R.id.radioButton27);
        } else if (resId == R.drawable.extra_category_compass_icon) {
            activity.iconGroup2.check(R.id.radioButton28);
        } else if (resId == R.drawable.extra_category_dice_icon) {
            activity.iconGroup2.check(R.id.radioButton29);
        } else if (resId == R.drawable.extra_category_dinner_icon) {
            activity.iconGroup2.check(R.id.radioButton30);
        } else if (resId == R.drawable.extra_category_draw_icon) {
            activity.iconGroup2.check(R.id.radioButton31);
        } else if (resId == R.drawable.extra_category_electric_icon) {
            activity.iconGroup2.check(R.id.radioButton32);
        } else if (resId == R.drawable.extra_category_flag_icon) {
            activity.iconGroup2.check(R.id.radioButton33);
        } else if (resId == R.drawable.extra_category_florist_icon) {
            activity.iconGroup2.check(R.id.radioButton34);
        } else if (resId == R.drawable.extra_category_flower_icon) {
            activity.iconGroup2.check(R.id.radioButton35);
        } else if (resId == R.drawable.extra_category_football_icon) {
            // iconGroup3 takes over at football with radioButton36 and holds the rest, through
            // radioButton53.
            activity.iconGroup3.check(R.id.radioButton36);
        } else if (resId == R.drawable.extra_category_grill_icon) {
            activity.iconGroup3.check(R.id.radioButton37);
        } else if (resId == R.drawable.extra_category_grocery_icon) {
            activity.iconGroup3.check(R.id.radioButton38);
        } else if (resId == R.drawable.extra_category_gym_icon) {
            activity.iconGroup3.check(R.id.radioButton39);
        } else if (resId == R.drawable.extra_category_hammer_icon) {
            activity.iconGroup3.check(R.id.radioButton40);
        } else if (resId == R.drawable.extra_category_helmet_icon) {
            activity.iconGroup3.check(R.id.radioButton41);
        } else if (resId == R.drawable.extra_category_leaf_icon) {
            activity.iconGroup3.check(R.id.radioButton42);
        } else if (resId == R.drawable.extra_category_music_icon) {
            activity.iconGroup3.check(R.id.radioButton43);
        } else if (resId == R.drawable.extra_category_note_icon) {
            activity.iconGroup3.check(R.id.radioButton44);
        } else if (resId == R.drawable.extra_category_plane_icon) {
            activity.iconGroup3.check(R.id.radioButton45);
        } else if (resId == R.drawable.extra_category_school_icon) {
            activity.iconGroup3.check(R.id.radioButton46);
        } else if (resId == R.drawable.extra_category_security_icon) {
            activity.iconGroup3.check(R.id.radioButton47);
        } else if (resId == R.drawable.extra_category_soccer_icon) {
            activity.iconGroup3.check(R.id.radioButton48);
        } else if (resId == R.drawable.extra_category_speaker_icon) {
            activity.iconGroup3.check(R.id.radioButton49);
        } else if (resId == R.drawable.extra_category_star_icon) {
            activity.iconGroup3.check(R.id.radioButton50);
        } else if (resId == R.drawable.extra_category_table_icon) {
            activity.iconGroup3.check(R.id.radioButton51);
        } else if (resId == R.drawable.extra_category_umbrella_icon) {
            activity.iconGroup3.check(R.id.radioButton52);
        } else if (resId == R.drawable.extra_category_wheeler_icon) {
            activity.iconGroup3.check(R.id.radioButton53);
        }
    }
}
