/*
 * A plain data holder for a promo card: a title, a subtitle and a drawable resource id for its
 * picture.
 */
package app.cards;

public class PromoItem {
    public String name;
    public String subtitle;
    public int imageRes;

    public PromoItem(String name, String subtitle, int imageRes) {
        this.name = name;
        this.subtitle = subtitle;
        this.imageRes = imageRes;
    }
}
