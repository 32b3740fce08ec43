/*
 * Goes from a model page to its parameter table by tapping the parameter card, then checks the
 * table's model header, its groups with their values, and its title bar.
 */
package com.selvovel.dbm.ui.activity;

import static com.solrino.usedcar.apiserver.AppUser.next;
import static com.solrino.usedcar.apiserver.AppUser.open;
import static com.solrino.usedcar.apiserver.AppUser.tap;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.selvovel.dbmbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The model page's parameter card opens the model's parameter table. */
@RunWith(RobolectricTestRunner.class)
public class CompareDetailActivityTest {

    @Test
    public void parameterCardShowsTheModelsParameters() throws Exception {
        ModelPageActivity page = open(ModelPageActivity.class, "brandid", "1", "seriesid", "101", "modelid", "1001");
        // The card is tapped only after its text has appeared, so the tap finds a loaded card.
        waitFor(page, "参数配置");
        tap(page, "参数配置");
        CompareDetailActivity params = next(page, CompareDetailActivity.class);
        waitFor(params, "2019款 40 TFSI 时尚型\n26.80万", "基本参数", "厂商指导价(万元)\n32.0", "年款\n2019", "发动机", "排量\n2.0T", "最大功率(kW)\n140");
        // The table opened from the card carries the card's own name as its title.
        assertEquals("参数配置", ((TextView) params.findViewById(R.id.tv_title)).getText().toString());
    }
}
