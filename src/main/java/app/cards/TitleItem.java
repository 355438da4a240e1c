package app.cards;

/**
 * Text for the end card of the displayed list
 */
public class TitleItem {
    /**
     * Shown by EndViewHolder. ElementAdapter casts any entry of an unrecognised type to this
     * class.
     */
    public String text;

    public TitleItem(String title) {
        this.text = title;
    }

}
