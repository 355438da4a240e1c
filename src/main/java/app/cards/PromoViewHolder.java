/*
 * Holds the views of one promo card. It forwards taps on the card's edit button, and only that
 * button, to an ElementAdapter action listener along with the card's adapter position.
 */
package app.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belteto.allmystuff.R;

public class PromoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView nameView;
    public TextView subView;
    public ImageView pictureView;

    public final ElementAdapter.ElementActionListener listener;

    public PromoViewHolder(View itemView, ElementAdapter.ElementActionListener listener) {
        super(itemView);
        nameView = itemView.findViewById(R.id.promo_name);
        subView = itemView.findViewById(R.id.promo_sub);
        pictureView = itemView.findViewById(R.id.promo_picture);

        // The button is looked up only here and is not kept as a field; the holder is its click
        // listener.
        ImageView menuButton = itemView.findViewById(R.id.promo_edit_button);
        menuButton.setOnClickListener(this);

        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The position is passed on unchecked, so a listener can receive
            // RecyclerView.NO_POSITION while the item is being removed.
            int position = getAdapterPosition();
            listener.onItemClick(view, position);
        }
    }
}
