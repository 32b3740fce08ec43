/*
 * Renders a SelectItem list owned by the caller, choosing holder and layout from each row's type,
 * and sends taps three ways. Answer rows go back to the picker view, series rows go to that
 * series' car list, and the footer goes to the full series list. The conditions those screens need
 * are not stored in the rows. The owner must push them through setSelectedConditions before a
 * series or footer tap, otherwise the fields keep their defaults: empty name lists, null ids and
 * zero prices. The list is read live, so the owner adds rows and notifies the adapter itself.
 */
package com.selvovel.u2market.smart.smartselectcar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.u2market.smart.intelligent.allseries.IntelligentAllSeriesActivity;
import com.selvovel.u2market.smart.intelligent.vehicle.IntelligentCarSeriesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart picker's list: the three questions with their answers (a tap on an answer reopens
 * that step), then the recommended series (a tap opens the cars of that series) and a footer
 * opening all the series found for the chosen conditions.
 */
public class SmartSelectCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * This list is shared with the owner and not copied. Every position in this class is a
     * position in it.
     */
    private final List<SelectItem> list;
    private final SmartSelectCarView view;

    /**
     * These are ArrayList rather than List because putStringArrayListExtra requires that type.
     */
    private ArrayList<String> modelNames = new ArrayList<>();
    private ArrayList<String> focusNames = new ArrayList<>();
    private String modelIds;
    private String focusIds;
    private int minPrice;
    private int maxPrice;
    private String priceText;

    public SmartSelectCarAdapter(Activity activity, List<SelectItem> list, SmartSelectCarView view) {
        this.activity = activity;
        this.list = list;
        this.view = view;
    }

    /**
     * The name lists are copied, so later edits to the caller's lists do not change what the
     * footer sends. Ids, prices and text are kept as given. No row is refreshed by this call.
     */
    public void setSelectedConditions(List<String> modelNames, List<String> focusNames, String modelIds, String focusIds,
                                      int minPrice, int maxPrice, String priceText) {
        this.modelNames = new ArrayList<>(modelNames);
        this.focusNames = new ArrayList<>(focusNames);
        this.modelIds = modelIds;
        this.focusIds = focusIds;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.priceText = priceText;
    }

    @Override
    public int getItemViewType(int position) {
        // Row type doubles as view type. Types 10, 11 and 14 share TextHolder, while 12 and 13 get
        // their own holders.
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Series rows have their own layout. Every other type, the footer included, inflates the
        // same text row layout.
        if (viewType == 12) {
            return new SeriesHolder(inflater.inflate(R.layout.smart_select_series_item, parent, false));
        }
        View itemView = inflater.inflate(R.layout.smart_select_text_item, parent, false);
        if (viewType == 13) {
            return new SelectCarFooter(itemView);
        }
        return new TextHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelectItem item = list.get(position);
        switch (item.getType()) {
            case 12:
                bindSeries((SeriesHolder) holder, item.getSeries());
                break;
            case 13:
                SelectCarFooter footer = (SelectCarFooter) holder;
                footer.text.setText("查看全部推荐车系");
                footer.text.setTextColor(Color.parseColor("#f85d00"));
                // The footer ignores the row's content. Its text, colour and tap target are fixed.
                footer.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAllSeries();
                    }
                });
                break;
            // This branch covers 10, 11, 14 and any unknown type, all of which were given a
            // TextHolder in onCreateViewHolder.
            default:
                TextView text = ((TextHolder) holder).text;
                if (item.getType() == 14) {
                    text.setText("为您推荐以下车系");
                    text.setTextColor(Color.parseColor("#1b1b1b"));
                    // Holders are recycled, so without this a reused answer row would still reopen
                    // a step.
                    holder.itemView.setOnClickListener(null);
                } else if (item.getType() == 11) {
                    text.setText(item.getContent());
                    text.setTextColor(Color.parseColor("#f85d00"));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bind-time position is passed on. onAnswerClick maps it to a
                            // step, so the answers must stay at positions 1, 3 and 5.
                            onAnswerClick(position);
                        }
                    });
                } else {
                    text.setText(item.getContent());
                    text.setTextColor(Color.parseColor("#888888"));
                    // Question rows get no tap handler, so only answer rows reopen a step.
                    holder.itemView.setOnClickListener(null);
                }
                break;
        }
    }

    /**
     * Answers stand at positions 1 (types), 3 (focus) and 5 (price).
     */
    private void onAnswerClick(int position) {
        // Any other position is ignored. For example, a tap on the focus answer at position 3 sets
        // FOCUS_CONTENT_ENUM.
        if (position == 1) {
            view.setSelectType(SelectType.CAR_TYPE_ENUM);
        } else if (position == 3) {
            view.setSelectType(SelectType.FOCUS_CONTENT_ENUM);
        } else if (position == 5) {
            view.setSelectType(SelectType.CAR_PRICE_ENUM);
        }
    }

    private void bindSeries(SeriesHolder holder, final RecommandSeriesHomeBean series) {
        holder.name.setText(series.getSeries_name());
        holder.price.setText(series.getPrice());
        // For example, car_num "12" shows 在售12辆. A null value clears the text, so a reused row
        // loses its old count.
        holder.num.setText(series.getCar_num() == null ? "" : "在售" + series.getCar_num() + "辆");
        ImageLoader.display(holder.img, series.getImg_url());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap reads minPrice and maxPrice at that moment, so a later
                // setSelectedConditions call changes what an already bound row sends.
                Intent intent = new Intent(activity, IntelligentCarSeriesActivity.class);
                intent.putExtra(IntelligentCarSeriesActivity.brandIdExtra, series.getBrand_id());
                intent.putExtra(IntelligentCarSeriesActivity.serieIdExtra, series.getSeries_id());
                intent.putExtra(IntelligentCarSeriesActivity.serieNameExtra, series.getSeries_name());
                // The prices go as strings.
                intent.putExtra(IntelligentCarSeriesActivity.priceMinExtra, String.valueOf(minPrice));
                // 50 is the open end of the price bar; the car list takes 0 as no upper limit
                intent.putExtra(IntelligentCarSeriesActivity.priceMaxExtra, maxPrice == 50 ? "0" : String.valueOf(maxPrice));
                // car_num is passed unchanged, so it may be null.
                intent.putExtra(IntelligentCarSeriesActivity.foundCountExtra, series.getCar_num());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Sends everything that setSelectedConditions stored. Here maxPrice goes as is, 50 included,
     * with none of the mapping to "0" done in bindSeries. priceText supplies the label of the
     * chosen price.
     */
    private void openAllSeries() {
        Intent intent = new Intent(activity, IntelligentAllSeriesActivity.class);
        intent.putStringArrayListExtra(IntelligentAllSeriesActivity.modelNamesExtra, modelNames);
        intent.putStringArrayListExtra(IntelligentAllSeriesActivity.focusNamesExtra, focusNames);
        intent.putExtra(IntelligentAllSeriesActivity.modelIdExtra, modelIds);
        intent.putExtra(IntelligentAllSeriesActivity.focusIdExtra, focusIds);
        intent.putExtra(IntelligentAllSeriesActivity.allSeriesPriceMinExtra, String.valueOf(minPrice));
        intent.putExtra(IntelligentAllSeriesActivity.allSeriesPriceMaxExtra, String.valueOf(maxPrice));
        intent.putExtra(IntelligentAllSeriesActivity.priceScreenExtra, priceText);
        activity.startActivity(intent);
    }

    /**
     * Looks up the row's text view once, so that binding does not have to search for it again.
     */
    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.smart_text_item);
        }
    }

    /**
     * Uses the same view ids as CarSeriesAdapter's car row, because both inflate
     * smart_select_series_item.
     */
    static class SeriesHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;
        final TextView price;
        final TextView num;

        SeriesHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.smart_series_img);
            name = (TextView) itemView.findViewById(R.id.smart_series_name);
            price = (TextView) itemView.findViewById(R.id.smart_series_price);
            num = (TextView) itemView.findViewById(R.id.smart_series_num);
        }
    }
}
