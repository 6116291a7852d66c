/*
 * Robolectric test that ChooseZoneAdapter rebinds a reused row. A row inflated for the first
 * region is passed back as convertView for the second and must show the new name, and the adapter
 * must count both regions.
 */
package com.example.zhongyu.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.example.zhongyu.model.RegionInfo;

import net.chem365.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseZoneAdapterTest {

    @Test
    public void aRecycledRowShowsTheNewRegion() {
        List<RegionInfo> regions = new ArrayList<>();
        for (String name : new String[]{"江苏省", "浙江省"}) {
            RegionInfo info = new RegionInfo();
            info.setRegionName(name);
            regions.add(info);
        }
        ChooseZoneAdapter adapter = new ChooseZoneAdapter(RuntimeEnvironment.getApplication(), regions);
        // A null convertView makes the adapter inflate a row, and the parent is null as well.
        View row = adapter.getView(0, null, null);
        assertEquals("江苏省", ((TextView) row.findViewById(R.id.tv_zone_name)).getText().toString());
        // Passing the same row back exercises the reuse path, where a stale name would still show
        // if the text were not set again.
        row = adapter.getView(1, row, null);
        assertEquals("浙江省", ((TextView) row.findViewById(R.id.tv_zone_name)).getText().toString());
        assertEquals(2, adapter.getCount());
    }
}
