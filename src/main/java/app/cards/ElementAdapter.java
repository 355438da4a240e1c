package app.cards;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.relation.ElementDetails;

import c.d.b.a.f.a.de;

import com.belteto.allmystuff.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * ElementAdapter provides a binding from a list of elements, ads, promo and end cards to Views
 * that are displayed within a RecyclerView.
 */
public class ElementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public ElementActionListener listener;
    /**
     * Holds ElementDetails, c.d.b.a.a.a0.b_2, PromoItem and TitleItem entries. The class of each
     * entry decides its view type.
     */
    public ArrayList<Object> items;

    // Receives clicks on the edit and move buttons of an element card
    public interface ElementActionListener {
        void onItemClick(View view, int position);
    }

    // data is passed into the constructor
    public ElementAdapter(Context context, ArrayList<Object> itemList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = itemList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
            // View types are 0 for ElementDetails, 1 for c.d.b.a.a.a0.b_2, 2 for PromoItem and 3
            // for anything else. onCreateViewHolder() and onBindViewHolder() depend on these numbers.
            Object currentItem = items.get(position);
            if (currentItem instanceof ElementDetails) {
                return 0;
            } else if (currentItem instanceof c.d.b.a.a.a0.b_2) {
                return 1;
            } else if (currentItem instanceof PromoItem) {
                return 2;
            } else {
                return 3;
            }
    }

    @Override
    // inflates the row layout from xml when needed
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.cardview_ad, parent, false);
                return new AdViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.cardview_promo, parent, false);
                return new PromoViewHolder(view, this.listener);
            case 3:
                view = inflater.inflate(R.layout.cardview_end, parent, false);
                return new EndViewHolder(view);
            // Type 0, and any unknown type, gets the element card layout.
            default:
                view = inflater.inflate(R.layout.cardview_stuff, parent, false);
                return new ElementViewHolder(view, this.listener);
        }
    }

    @Override
    // binds the data to the view for each row
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position, so the holder must be the class that onCreateViewHolder()
        // created for that type.
        int viewType= getItemViewType(position);
        switch (viewType) {
            case 0:
                ElementViewHolder elementHolder = (ElementViewHolder) holder;

                ElementDetails details = (ElementDetails) items.get(position);

                SharedPreferences sp = context.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);

                // Get data: element value
                elementHolder.nameView.setText(details.element.name);
                elementHolder.trendView.setText(details.element.brand);
                elementHolder.seriesView.setText(details.element.serial);
                // Prices show unless the flag was explicitly stored as false.
                if (sp.getBoolean(context.getString(R.string.shared_preference_show_price), true)) {
                   elementHolder.valueView.setText(context.getString(R.string.txt_card_query_hint_data_element_value, details.element.price));
                } else {
                    elementHolder.valueView.setText(" ");
                }
                elementHolder.amountView.setText(context.getString(R.string.txt_card_query_data_element_quantity, details.element.quantity));
                elementHolder.fromPlaceView.setText(details.roomWithPlace.place.name);
                elementHolder.fromRoomView.setText(details.roomWithPlace.room.name);

                // Get data: category
                elementHolder.categoryView.setText(details.category.name);
                // getIdentifier returns 0 for an unknown drawable name, and the category icon is
                // then left without an image.
                int id = context.getResources().getIdentifier(details.category.description, "drawable", context.getPackageName());
                elementHolder.categoryIconView.setImageResource(id);
                elementHolder.categoryIconView.setContentDescription(context.getString(R.string.content_category_image, details.category.name));

                // Get data: element photo
                elementHolder.pictureView.setContentDescription(context.getString(R.string.content_element_image, details.element.name));

                // Get data: container icon and element photos
                elementHolder.sizeView.setContentDescription(context.getString(R.string.content_container_icon, details.element.size));
                if (details.element.isContainer) {
                        // Show element picture, container size icon and number of contained elements
                    try {
                        Glide.with(context)
                                .load(details.element.imageUri)
                                .placeholder(R.drawable.default_container)
                                .centerCrop()
                                .into(elementHolder.pictureView);
                    } catch (SecurityException e) {
                        Glide.with(context)
                                .load(R.drawable.default_container)
                                .placeholder(R.drawable.default_container)
                                .centerCrop()
                                .into(elementHolder.pictureView);
                    }

                    elementHolder.sizeView.setImageResource(R.drawable.size_container);
                    elementHolder.sizeView.setVisibility(View.VISIBLE);
                    elementHolder.contentView.setText(context.getString(R.string.hint_element_container_with_elements, details.containedIds.size()));
                    elementHolder.contentView.setVisibility(View.VISIBLE);

                } else {
                    // Show element picture and the container it is in, if any
                    try {
                        Glide.with(context)
                                .load(details.element.imageUri)
                                .placeholder(R.drawable.default_stuff)
                                .centerCrop()
                                .into(elementHolder.pictureView);
                    } catch (SecurityException e) {
                        Glide.with(context)
                                .load(R.drawable.default_stuff)
                                .placeholder(R.drawable.default_stuff)
                                .centerCrop()
                                .into(elementHolder.pictureView);
                    }
                    // Both views are reset on every bind because a recycled holder keeps the state
                    // of the element it showed before.
                    elementHolder.sizeView.setVisibility(View.GONE);
                    elementHolder.contentView.setVisibility(View.GONE);
                    // containerId 0 means the element sits in no container. The text then shows
                    // details.containerName.
                    if (details.element.containerId != 0) {
                        elementHolder.contentView.setVisibility(View.VISIBLE);
                        elementHolder.contentView.setText(context.getString(R.string.hint_element_contained_in, details.containerName));
                    }
                }

                // Scale the container size icon with the element size
                if (details.element.size < 1) {
                    elementHolder.sizeView.getLayoutParams().height = 100;
                    elementHolder.sizeView.getLayoutParams().width = 100;
                } else {
                    elementHolder.sizeView.getLayoutParams().height = 100 + (15 * details.element.size);
                    elementHolder.sizeView.getLayoutParams().width = 100 + (15 * details.element.size);
                }
                // Set on every bind, so a recycled holder opens the element it now shows.
                elementHolder.containerView.setOnClickListener(new ElementDetailClickListener(this, details));
            break;

            case 1:
                // Bind ad content.
                c.d.b.a.a.a0.b_2 nativeAd = (c.d.b.a.a.a0.b_2) items.get(position);
                AdViewHolder adHolder = (AdViewHolder) holder;
                NativeAdView adView = adHolder.adView;

                // Populate ad headline view
                ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

                // Populate ad content fields
                ((TextView) adView.getBodyView()).setText(nativeAd.c());
                ((Button) adView.getCallToActionView()).setText(nativeAd.d());

                // Icon and images may be null since their loading is optional

                // Set the icon image and its visibility, if available.
                c.d.b.a.a.a0.b_2.b_3 icon = nativeAd.f();
                if (icon == null) {
                    // INVISIBLE, unlike GONE, keeps the icon's space in the layout. The same holds
                    // for the views below.
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(((de) icon).b);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                // Set the price display and its visibility, if available.
                if (nativeAd.g() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.g());
                }

                // Set the store display and its visibility, if available.
                if (nativeAd.i() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.i());
                }

                // Set the rating bar and its visibility, if available.
                if (nativeAd.h() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.h().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                // Set the sponsored display and its visibility, if available.
                if (nativeAd.b() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Assign native ad object to the native view.
                adView.setNativeAd(nativeAd);
                break;

            case 2:
                PromoItem promoItem = (PromoItem) items.get(position);
                PromoViewHolder promoHolder = (PromoViewHolder) holder;
                promoHolder.nameView.setText(promoItem.name);
                promoHolder.subView.setText(promoItem.subtitle);

                try {
                    // Load the promo picture with a center crop
                    RequestBuilder<Drawable> request = Glide.with(context)
                            .load(promoItem.imageRes)
                            .placeholder(R.drawable.default_room);
                    Objects.requireNonNull(request);
                    request.centerInside().into(promoHolder.pictureView);
                } catch (SecurityException e) {
                    // Set default picture
                    Glide.with(context)
                            .load(R.drawable.default_room)
                            .placeholder(R.drawable.default_room)
                            .centerCrop()
                            .into(promoHolder.pictureView);
                }
                break;

            default:
                // Any entry that is not element, ad or promo must be a TitleItem, or this cast
                // throws.
                TitleItem titleItem = (TitleItem) items.get(position);
                EndViewHolder endHolder = (EndViewHolder) holder;
                endHolder.textView.setText(titleItem.text);
                break;
        }
    }

    /**
     * For an ad position this returns the entry after it, which must be ElementDetails. Promo and
     * title positions throw ClassCastException, and an ad in the last position has no entry after
     * it.
     */
    public ElementDetails getElementItem(int position) {
        if (getItemViewType(position) != 1) {
            return (ElementDetails) items.get(position);
        } else {
            // Ad card: return the element after it
            return (ElementDetails) items.get(position + 1);
        }
    }

    /**
     * Redraws every card after the screen changed the list.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }
}
