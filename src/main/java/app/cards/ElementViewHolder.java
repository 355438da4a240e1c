/*
 * Holds the views of one element card, looked up once when the holder is created so each bind
 * needs no further findViewById calls. ElementAdapter fills these fields on every bind and
 * attaches the detail click handler to containerView. The edit and move buttons report here, and
 * their clicks are forwarded to the adapter's listener along with the card's position.
 */
package app.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belteto.allmystuff.R;

/**
 * Both buttons share this one handler, so onClick passes the clicked View on together with the
 * position.
 */
public class ElementViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public TextView nameView;
    public TextView trendView;
    public TextView seriesView;
    public TextView amountView;
    public TextView valueView;
    public TextView fromPlaceView;
    public TextView fromRoomView;
    public TextView categoryView;
    public TextView contentView;
    public ImageView pictureView;
    public ImageView categoryIconView;
    public ImageView sizeView;
    public View containerView;

    // Receives clicks on the edit and move buttons
    public final ElementAdapter.ElementActionListener listener;

    /**
     * The listener is captured at creation. ElementAdapter passes its listener field at that
     * moment, so a listener it sets later is not seen by holders that already exist.
     */
    public ElementViewHolder(View view, ElementAdapter.ElementActionListener listener) {
        super(view);

        // Set up element view
        nameView = view.findViewById(R.id.element_name);
        trendView = view.findViewById(R.id.element_trend);
        seriesView = view.findViewById(R.id.element_series);
        amountView = view.findViewById(R.id.element_amount);
        valueView = view.findViewById(R.id.element_value);
        fromPlaceView = view.findViewById(R.id.element_from_place);
        fromRoomView = view.findViewById(R.id.element_from_room);
        categoryView = view.findViewById(R.id.element_category);
        pictureView = view.findViewById(R.id.element_picture);
        categoryIconView = view.findViewById(R.id.element_category_icon);
        sizeView = view.findViewById(R.id.element_size);
        contentView = view.findViewById(R.id.element_content);

        // Edit button/Move button listeners
        ImageView editButton = view.findViewById(R.id.element_edit_button);
        editButton.setOnClickListener(this);

        ImageView moveButton = view.findViewById(R.id.element_move_button);
        moveButton.setOnClickListener(this);

        containerView = view.findViewById(R.id.element_linearLayout);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the item's
            // position is pending, and that value is passed on as is.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

}
