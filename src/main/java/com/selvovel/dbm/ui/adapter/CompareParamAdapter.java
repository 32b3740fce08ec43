/*
 * Feeds the excel panel three coordinated adapters built over the same two lists: a header adapter
 * over models, a left-column adapter over contents, and a content adapter over contents. The
 * content adapter places each model's value in a horizontal RecyclerView that lines up with the
 * header by index. types runs parallel to contents and marks class rows, which both row adapters
 * read through isClassRow. With the single flag the left column is empty and each content row
 * carries name and value itself. Cells are TextViews built in code, so no layouts are inflated.
 */
package com.selvovel.dbm.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.dbm.model.entity.response.brand.ModelInfoEntity;
import com.selvovel.dbm.statistics.StatisticsManager;
import com.selvovel.dbm.ui.activity.WebViewActivity;
import com.selvovel.dbm.ui.view.excelpanel.ExcelAdapter;
import com.selvovel.dbm.ui.view.excelpanel.ExcelRowAdapter;
import com.selvovel.dbm.utils.DensityUtil;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameter table of one or more models: the models across the header, the parameter names
 * down the left column, and per row each model's value under its model. Rows of type 0 are the
 * parameter classes, pinned while their rows scroll. With one model (single) each row holds the
 * name and the value side by side.
 */
public class CompareParamAdapter extends ExcelAdapter {
    private static final int CELL_WIDTH_DP = 110;
    private static final int CLASS_HEIGHT_DP = 32;
    private static final int ROW_HEIGHT_DP = 48;

    private final Activity activity;
    /**
     * The model order here is the column order; each parameter's cvalue is indexed the same way.
     */
    private final List<ModelInfoEntity.ModelInfoListEntity> models = new ArrayList<>();
    private final List<Object> contents = new ArrayList<>();
    /**
     * types must line up with contents by position; it is replaced, not copied, and setTypes does
     * not notify, so it should be set before setData.
     */
    private List<Integer> types = new ArrayList<>();
    private String seriesId;
    private String modelId;
    private int source;

    private final TitleAdapter titleAdapter = new TitleAdapter();
    private final RowAdapter rowAdapter = new RowAdapter();
    private final Content contentAdapter = new Content();

    public CompareParamAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The page's series, models and source (1 series, 2 model, 3 comparison), sent with clicks.
     */
    public void setParams(String seriesId, String modelId, int source) {
        this.seriesId = seriesId;
        this.modelId = modelId;
        this.source = source;
    }

    /**
     * For each content row: 0 for a class row, otherwise its number within the class from 1.
     */
    public void setTypes(List<Integer> types) {
        this.types = types == null ? new ArrayList<Integer>() : types;
    }

    /**
     * Copies both lists into the adapter's own lists and then refreshes all three adapters
     * together, so header, left column and rows never disagree in count.
     */
    public void setData(List<ModelInfoEntity.ModelInfoListEntity> models, List<Object> contents) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        this.contents.clear();
        if (contents != null) {
            this.contents.addAll(contents);
        }
        titleAdapter.notifyDataSetChanged();
        rowAdapter.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public ExcelRowAdapter getRowAdapter() {
        return rowAdapter;
    }

    @Override
    public RecyclerView.Adapter getTitleAdapter() {
        return titleAdapter;
    }

    @Override
    public ContentAdapter getContentAdapter() {
        return contentAdapter;
    }

    private boolean isClassRow(int position) {
        // Positions past the end of types count as value rows, so a shorter types list does not
        // throw.
        return position < types.size() && types.get(position) == 0;
    }

    /**
     * The width is in pixels (callers pass either a pixel value or MATCH_PARENT), while the height
     * is given in dp and converted here.
     */
    private TextView cell(int widthPx, int heightDp, int gravity) {
        TextView text = new TextView(activity);
        text.setLayoutParams(new RecyclerView.LayoutParams(widthPx, DensityUtil.dp2px(activity, heightDp)));
        text.setGravity(gravity);
        text.setTextSize(13);
        text.setTextColor(ContextCompat.getColor(activity, R.color.c1));
        int padding = DensityUtil.dp2px(activity, 6);
        text.setPadding(padding, 0, padding, 0);
        // Long names or values wrap to at most two lines and end in an ellipsis, which keeps every
        // row at its fixed height.
        text.setMaxLines(2);
        text.setEllipsize(TextUtils.TruncateAt.END);
        return text;
    }

    private int cellWidth() {
        return DensityUtil.dp2px(activity, CELL_WIDTH_DP);
    }

    private static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One cell per model: its name and price.
     */
    private class TitleAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = cell(cellWidth(), ROW_HEIGHT_DP, Gravity.CENTER);
            text.setBackgroundResource(R.color.dbm_table_header);
            return new Holder(text);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ModelInfoEntity.ModelInfoListEntity model = models.get(position);
            // The price_text field is preferred and guide_price_text is the fallback; with
            // neither, the cell shows only the model name, otherwise the name and price on two
            // lines.
            String price = TextUtils.isEmpty(model.price_text) ? model.guide_price_text : model.price_text;
            ((TextView) holder.itemView).setText(TextUtils.isEmpty(price) ? model.model_name : model.model_name + "\n" + price);
        }

        @Override
        public int getItemCount() {
            return models.size();
        }
    }

    /**
     * The left column: parameter names, blank beside the class rows.
     */
    private class RowAdapter extends ExcelRowAdapter<Holder> {
        @Override
        public int getItemViewType(int position) {
            // Class rows get their own, shorter view type so their height matches the pinned class
            // title in the content list.
            return isClassRow(position) ? 0 : 1;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(cell(leftCellWidth, viewType == 0 ? CLASS_HEIGHT_DP : ROW_HEIGHT_DP, Gravity.CENTER_VERTICAL));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Object item = contents.get(position);
            ((TextView) holder.itemView).setText(isClassRow(position) ? "" : nameOf((ModelInfoEntity.ModelItemsListEntity) item));
        }

        @Override
        public int getItemCount() {
            // In single mode the left column has no rows, because each content row shows the
            // parameter name itself.
            return single ? 0 : contents.size();
        }
    }

    private static String nameOf(ModelInfoEntity.ModelItemsListEntity item) {
        // A unit is added in brackets when present, e.g. name "Length" with unit "mm" becomes
        // "Length(mm)".
        return TextUtils.isEmpty(item.unit) ? item.name : item.name + "(" + item.unit + ")";
    }

    /**
     * The rows: a class title, or the values of one parameter for each model.
     */
    private class Content extends ContentAdapter<Holder> {
        @Override
        public boolean isPinnedViewType(int viewType) {
            return viewType == 0;
        }

        @Override
        public int getItemViewType(int position) {
            return isClassRow(position) ? 0 : 1;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // Class titles span the whole row width and use the class background so they stand
                // out while pinned.
                TextView title = cell(ViewGroup.LayoutParams.MATCH_PARENT, CLASS_HEIGHT_DP, Gravity.CENTER_VERTICAL);
                title.setBackgroundResource(R.color.dbm_table_class);
                return new Holder(title);
            }
            LinearLayout row = new LinearLayout(activity);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(activity, ROW_HEIGHT_DP)));
            if (single) {
                // The single layout puts a name cell twice the left-column width beside a value
                // cell that takes the remaining width through weight 1.
                row.addView(cell(leftCellWidth * 2, ROW_HEIGHT_DP, Gravity.CENTER_VERTICAL), new LinearLayout.LayoutParams(leftCellWidth * 2, ViewGroup.LayoutParams.MATCH_PARENT));
                row.addView(cell(cellWidth(), ROW_HEIGHT_DP, Gravity.CENTER), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            } else {
                RecyclerView values = new RecyclerView(activity);
                // The id lets onBindViewHolder find this inner list again when the holder is
                // reused.
                values.setId(R.id.rv_cells);
                values.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The left margin leaves room for the separate left column, so values start under
                // the first header cell.
                params.leftMargin = leftCellWidth;
                row.addView(values, params);
            }
            return new Holder(row);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Object item = contents.get(position);
            // The item is cast before the class-row check because class rows are also
            // ModelItemsListEntity entries whose name is the class title.
            final ModelInfoEntity.ModelItemsListEntity entity = (ModelInfoEntity.ModelItemsListEntity) item;
            if (isClassRow(position)) {
                ((TextView) holder.itemView).setText(entity.name);
                return;
            }
            LinearLayout row = (LinearLayout) holder.itemView;
            if (single) {
                ((TextView) row.getChildAt(0)).setText(nameOf(entity));
                ((TextView) row.getChildAt(1)).setText(valueAt(entity, 0));
            } else {
                RecyclerView values = (RecyclerView) row.findViewById(R.id.rv_cells);
                // Each bind gives the inner list a fresh adapter for this parameter and passes the
                // list to linkRow.
                values.setAdapter(new ValueAdapter(entity));
                linkRow(values);
            }
            // The listener is cleared when there is no light_url, so a recycled row does not keep
            // a previous parameter's click.
            row.setOnClickListener(TextUtils.isEmpty(entity.light_url) ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click opens the parameter's light_url in WebViewActivity and logs an
                    // event with the series, model, parameter name and the source number set in
                    // setParams.
                    activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", entity.light_url));
                    StatisticsManager.getInstance().onEvent("statistic/newcar_mode_par_click",
                            "series_id", seriesId, "mode_id", modelId, "operation", entity.name,
                            "source", String.valueOf(source));
                }
            });
        }

        @Override
        public int getItemCount() {
            return contents.size();
        }
    }

    private static String valueAt(ModelInfoEntity.ModelItemsListEntity item, int index) {
        // Missing values become "-", e.g. with three models and a cvalue of two entries the third
        // column shows "-"; a null cvalue makes every column "-".
        return item.cvalue != null && index < item.cvalue.size() ? item.cvalue.get(index) : "-";
    }

    /**
     * One parameter's value for each model, in the header's model order.
     */
    private class ValueAdapter extends RecyclerView.Adapter<Holder> {
        private final ModelInfoEntity.ModelItemsListEntity item;

        ValueAdapter(ModelInfoEntity.ModelItemsListEntity item) {
            this.item = item;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(cell(cellWidth(), ROW_HEIGHT_DP, Gravity.CENTER));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ((TextView) holder.itemView).setText(valueAt(item, position));
        }

        @Override
        public int getItemCount() {
            // One cell per header model, so position i here matches header column i even when
            // cvalue is shorter.
            return models.size();
        }
    }
}
