/*
 * Lets the user create a category or edit an existing one, choosing a name and one icon from three
 * radio groups. onCreate reads a mode number and a category id from the shared preference file: it
 * either labels the accept button for creating, or also loads the stored category and hands it to
 * an observer that receives this activity. The three group listeners and that observer also
 * receive the activity and can reach its public fields, above all selectedIconId. On accept,
 * onClick maps selectedIconId to an entry of the icon string array and then saves or updates a
 * Category.
 */
package com.belteto.allmystuff;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.CategoryIconObserver;
import app.listeners.ThirdIconGroupCheckListener;
import app.listeners.SecondIconGroupCheckListener;
import app.listeners.FirstIconGroupCheckListener;
import app.drive.AppExecutors;
import app.storage.Storage;
import app.storage.tasks.CategoryUpdateTask;
import app.inventory.dao.CategoryDao;
import app.inventory.model.Category;
import app.viewmodel.CategoryViewModel;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public class AddEditCategoryActivity extends AppCompatActivity implements View.OnClickListener{


    public boolean suppressChecks=true;

    public TextInputEditText nameInput;
    /**
     * Starts at the first button's id, so accepting without touching any group resolves to index 0
     * of the icon array.
     */
    public int selectedIconId = R.id.radioButton0;

    public RadioGroup iconGroup1;
    public RadioGroup iconGroup2;
    public RadioGroup iconGroup3;
    public int categoryId;
    public int mode=0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_category);

        this.nameInput = this.findViewById(R.id.save_category_name);
        iconGroup1 =  this.findViewById(R.id.radiobutton_group_1);
        iconGroup2 =  this.findViewById(R.id.radiobutton_group_2);
        iconGroup3 =  this.findViewById(R.id.radiobutton_group_3);

        // Each group gets its own listener object, each holding a reference to this activity.
        iconGroup1.setOnCheckedChangeListener(new FirstIconGroupCheckListener(this));
        iconGroup2.setOnCheckedChangeListener(new SecondIconGroupCheckListener(this));
        iconGroup3.setOnCheckedChangeListener(new ThirdIconGroupCheckListener(this));

        Button cancelBtn = this.findViewById(R.id.button_cancel_category);
        cancelBtn.setOnClickListener(this);
        Button acceptBtn = this.findViewById(R.id.button_accept_category);
        acceptBtn.setOnClickListener(this);

        final SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                "SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        // When the key is absent the mode is 0, which makes the switch below close the screen.
        this.mode = preferences.getInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50),0);
        // Falls back to id 1 when no category id was stored.
        this.categoryId = preferences.getInt(getString(R.string.shared_preference_category),1);


        // 10 adds a category, 99 edits one, 0 means no mode was set
        switch (this.mode){
            case 10:
                acceptBtn.setText(R.string.btn_create_category);
                break;
            case 99:
                acceptBtn.setText(R.string.btn_update_category);

                // The provider scopes the view model to this activity, so the same instance is
                // returned while the activity lives.
                final CategoryViewModel categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
                categoryViewModel.loadCategory(categoryId);
                // Guards against loadCategory leaving the field unset, so observe below always has
                // a LiveData to attach to.
                if(categoryViewModel.category == null){
                    categoryViewModel.category = new MutableLiveData<>();
                }
                // The observer follows this activity's lifecycle and receives the loaded category.
                categoryViewModel.category.observe(this, new CategoryIconObserver(this) );
                break;
            // Any value other than 10, 99 or 0 matches no case, so the screen stays open and the
            // button keeps its text from the layout.
            case 0: this.finish();
        }

    }


    @Override
    public void onClick(View v) {

       if(v.getId()==R.id.button_accept_category) {

           // Every mode other than 10 falls through to the update branch.
           if(this.mode == 10) {

               Editable nameEditable = this.nameInput.getText();
               Objects.requireNonNull(nameEditable);
               String newName = nameEditable.toString();
               // An empty name only shows a hint toast, and the screen stays open for correction.
               if (TextUtils.isEmpty(newName)) {
                   Toast.makeText(getApplicationContext(), R.string.msg_save_category, Toast.LENGTH_LONG).show();
               } else {

                   // Read the icons id's from xml
                   Resources res = getResources();
                   String[] categoryIcons = res.getStringArray(R.array.default_category_array_icons);

                   // Resolves the ids "radioButton0", "radioButton1" and so on in array order; if
                   // selectedIconId equals the id of "radioButton2", categoryIcons[2] becomes the
                   // icon.
                   for (int i = 0; i < categoryIcons.length; i++) {
                       String radioButtonId = "radioButton" + i;
                        int resId =  res.getIdentifier(radioButtonId, "id", getPackageName());

                       if (this.selectedIconId == resId) {
                           // Create and persist the new category from user input
                           Category newCategory = new Category(newName, categoryIcons[i]);
                           Storage.saveCategory(this, newCategory);
                       }
                   }


                   // Tell the user the save was successful
                   String saveConfirmation = this.getResources().getString(R.string.bar_title_create_category);
                   saveConfirmation += " " + this.getResources().getString(R.string.msg_saved);
                   Toast.makeText(getApplicationContext(), saveConfirmation, Toast.LENGTH_LONG).show();

                   // Exit to categories
                   finish();
               }

           } else {

               Editable nameEditable = this.nameInput.getText();
               Objects.requireNonNull(nameEditable);
               String newName = nameEditable.toString();
               if (TextUtils.isEmpty(newName)) {
                   Toast.makeText(getApplicationContext(), R.string.msg_save_category, Toast.LENGTH_LONG).show();
               } else {

                   // Read the icons id's from xml
                   Resources res = getResources();
                   String[] categoryIcons = res.getStringArray(R.array.default_category_array_icons);

                   // Same id-to-index lookup as in the create branch, so the icon array and the
                   // radio button ids must stay in the same order.
                   for (int i = 0; i < categoryIcons.length; i++) {
                       String radioButtonId = "radioButton" + i;
                       int resId = res.getIdentifier(radioButtonId, "id", getPackageName());

                       if (this.selectedIconId == resId) {
                           // Update the category from user input
                           Category newCategory = new Category(this.categoryId, newName, categoryIcons[i]);
                           SharedPreferences preferences = getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
                           SharedPreferences.Editor spEditor = preferences.edit();
                           CategoryDao categoryDao = AllMyStuffDatabase.getInstance(this).categoryDao();
                           // The update runs on the disk executor, so the toast and finish below
                           // happen without waiting for it to complete.
                           AppExecutors.getInstance().diskIO.execute(new CategoryUpdateTask(categoryDao, newCategory, spEditor, this));
                       }
                   }

                   // Tell the user the save was successful
                   String saveConfirmation = this.getResources().getString(R.string.bar_title_create_category);
                   saveConfirmation += " " + this.getResources().getString(R.string.msg_updated);
                   Toast.makeText(getApplicationContext(), saveConfirmation, Toast.LENGTH_LONG).show();

                   // Exit to categories
                   finish();
               }
           }
       }else if (v.getId()==R.id.button_cancel_category) {
           finish();
       } else {

           // Any other clicked view also closes the screen.
           finish();
       }
    }
}
