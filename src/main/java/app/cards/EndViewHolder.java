package app.cards;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belteto.allmystuff.R;

/**
 * ViewHolder for the end card of the displayed list
 */
public class EndViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled with TitleItem.text by ElementAdapter for view type 3.
     */
    public TextView textView;

    public EndViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.end_text);
    }
}
