/*
 * Binds a list of Room entries to cells that all use one layout but are sized from each room's
 * size value, and loads each room picture with Glide. Taps are handled through the clickListener
 * and longClickListener fields, which must be RoomsFragment instances. A tap on the entry with id
 * -10 starts room creation, and a tap on any other room opens its element list. A long press on a
 * room opens its settings menu. The action and the room id are handed to the next screen through
 * int shared preferences: 10 means add and 99 means edit.
 */
package app.cards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.inventory.model.Room;
import app.ui.home.RoomMenuListener;
import app.ui.home.RoomsFragment;

import androidx.appcompat.widget.PopupMenu;

import com.belteto.allmystuff.AddEditRoomActivity;
import com.belteto.allmystuff.R;
import com.bumptech.glide.Glide;
import com.belteto.allmystuff.ShowElementsInRoomActivity;

import java.util.ArrayList;

public class RoomsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, read by position for size, name and picture; the adapter does not copy it.
     */
    public ArrayList<Room> rooms;
    public LayoutInflater inflater;
    public Context context;

    public RoomsAdapter(Context context,
                        ArrayList<Room> rooms) {
        this.inflater = LayoutInflater.from(context);
        this.rooms = rooms;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    /**
     * Room size chooses a size tag, not a different layout. For example, size 7 gives 10 (big),
     * size 3 gives 2 (small), and sizes 4 to 6 give 5 (medium).
     */
    @Override
    public int getItemViewType(int position) {
        if (rooms.get(position).size > 6)
            return 10; //Big size background
        else if (rooms.get(position).size < 4)
            return 2; //Small size background
        else return 5;   // Medium size background
    }


    /**
     * Fills the name, content description and picture of a cell, then sets the container's pixel
     * size from the screen width. The container is resized on every bind because recycled cells
     * may carry another room's size.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomViewHolder itemHolder = (RoomViewHolder) holder;

        Room room = rooms.get(position);
        itemHolder.nameView.setText(room.name);
        ImageView imageView = itemHolder.imageView;
        imageView.setContentDescription(context.getString(R.string.content_room_image, room.name));

        // room.description is used as the image source. If starting the load throws
        // SecurityException, the default drawable is loaded instead. The placeholder shows while a
        // load is pending.
        try {
            Glide.with(context).load(room.description).placeholder(R.drawable.default_room).centerCrop().into(imageView);
        } catch (SecurityException e) {
            Glide.with(context).load(R.drawable.default_room).placeholder(R.drawable.default_room).centerCrop().into(imageView);
        }

        // Sizes use the system display width in pixels. With a width of 1080, big is 1060 wide by
        // 520 tall, small is 340 square, and medium is 515 wide by 415 tall.
        switch (getItemViewType(position)) {
            case 10:

                itemHolder.container.getLayoutParams().height = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - 20;
                itemHolder.container.getLayoutParams().width = Resources.getSystem().getDisplayMetrics().widthPixels - 20;
                break;
            case 2:

                itemHolder.container.getLayoutParams().height = Resources.getSystem().getDisplayMetrics().widthPixels / 3 - 20;
                itemHolder.container.getLayoutParams().width = Resources.getSystem().getDisplayMetrics().widthPixels / 3 - 20;
                break;
            case 5:
                itemHolder.container.getLayoutParams().height = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - 125;
                itemHolder.container.getLayoutParams().width = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - 25;
                break;
        }
    }

    /**
     * viewType is ignored; every cell inflates cell_room and is sized later in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cell_room, parent, false);
        return new RoomViewHolder(view);
    }

    /**
     * Must be set to a RoomsFragment for taps to do anything, because the holder casts it.
     */
    public OnRoomClickListener clickListener;

    /**
     * Same as clickListener, for long presses; it is also cast to RoomsFragment.
     */
    public OnRoomLongClickListener longClickListener;

    /**
     * Inner class, so it reads the adapter's listener fields when an event arrives rather than at
     * creation.
     */
    public class RoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView nameView;
        public ImageView imageView;
        public ConstraintLayout container;

        public RoomViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.cell_room_textView);
            container = itemView.findViewById(R.id.cell_room_container);

            imageView = itemView.findViewById(R.id.cell_room_imageView);
            // Only the image reacts to taps and long presses; the name text does not.
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
        }




        @Override
        public void onClick(View view) {
            // The field is copied to a local so the null check and the use below see the same
            // object.
            OnRoomClickListener listener = clickListener;
            if (listener != null) {
                int position = getAdapterPosition();
                // Taps on a cell that is being removed or is not yet laid out are ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The room is read from the fragment's roomsAdapter rather than from this
                // adapter's list, so the two must be the same adapter.
                RoomsFragment fragment = (RoomsFragment) listener;
                SharedPreferences sharedPreferences = fragment.requireActivity()
                        .getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
                // The entry with id -10 is the cell for adding a new room
                if (fragment.roomsAdapter.rooms.get(position).id == -10) {
                    // apply() updates the in-memory preferences at once, so the activity started
                    // next reads these values even before they are written to disk.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt(fragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50),
                            10);
                    editor.apply();
                    fragment.startActivity(new Intent(fragment.getContext(), AddEditRoomActivity.class));
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Stores the tapped room's id with mode 99 for the element list screen.
                    editor.putInt(fragment.getString(R.string.shared_preference_room), fragment.roomsAdapter.rooms.get(position).id);
                    editor.putInt(fragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50),
                            99);
                    editor.apply();
                    fragment.startActivity(new Intent(fragment.getContext(), ShowElementsInRoomActivity.class));
                }
            }
        }

        /**
         * Writes the same preferences as a tap. For a real room it then shows a popup menu whose
         * handler gets the editor and the position, so it can write more values.
         */
        @Override
        public boolean onLongClick(View view) {
            OnRoomLongClickListener listener = longClickListener;
            if (listener != null) {
                // Unlike onClick, this position is used without a NO_POSITION check.
                int position = getAdapterPosition();
                RoomsFragment fragment = (RoomsFragment) listener;
                SharedPreferences.Editor editor = fragment.requireActivity()
                        .getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE).edit();
                // The entry with id -10 is the cell for adding a new room
                if (fragment.roomsAdapter.rooms.get(position).id == -10) {
                    editor.putInt(fragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50),
                            10);
                    editor.apply();
                    fragment.startActivity(new Intent(fragment.getContext(), AddEditRoomActivity.class));
                } else {
                    editor.putInt(fragment.getString(R.string.shared_preference_room), fragment.roomsAdapter.rooms.get(position).id);
                    editor.putInt(fragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50),
                            99);
                    editor.apply();
                    // Room options popup menu, anchored above the view (gravity 48 = TOP)
                    PopupMenu popup = new PopupMenu(fragment.requireContext(), view);
                    // RoomMenuListener receives the editor that was already applied, plus the
                    // adapter position.
                    popup.setOnMenuItemClickListener(new RoomMenuListener(fragment, editor, position));
                    popup.setGravity(Gravity.TOP);
                    popup.inflate(R.menu.room_settings);
                    popup.show();
                }
            }
            // Returning true consumes the long press, so no tap event follows it.
            return true;
        }
    }

    /**
     * An empty interface: the code only null-checks it and casts it to RoomsFragment.
     */
    public interface OnRoomClickListener {
    }

    /**
     * Also empty, and used the same way as OnRoomClickListener.
     */
    public interface OnRoomLongClickListener {

    }
}
