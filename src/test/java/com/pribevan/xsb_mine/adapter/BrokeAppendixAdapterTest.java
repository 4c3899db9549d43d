/*
 * Shows BrokeAppendixAdapter with one image file and one video file and checks each row's image
 * height, the finished image load and the video icon.
 */
package com.pribevan.xsb_mine.adapter;

import static com.pribevan.xsb_mine.adapter.Host.row;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineBrokeAppendixMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrokeAppendixAdapterTest {

    static MineBrokeAppendixMsgBean file(int type, String path) {
        MineBrokeAppendixMsgBean bean = new MineBrokeAppendixMsgBean();
        bean.fileType = type;
        bean.filePath = path;
        return bean;
    }

    @Test
    public void loadsEachImageAtTheGivenHeight_videoIconOnlyForVideos() throws Exception {
        // The constructor argument becomes the layout height of every row's image, here 150.
        BrokeAppendixAdapter adapter = new BrokeAppendixAdapter(150);
        adapter.setData(Arrays.asList(file(0, Host.png()), file(1, Host.png())));
        RecyclerView list = Host.show(adapter);
        for (int i = 0; i < 2; i++) {
            ImageView image = row(list, i).getView(R.id.civ_img);
            assertEquals(150, image.getLayoutParams().height);
            // Waits until the decoded file is set as a BitmapDrawable on the image.
            Host.await(() -> image.getDrawable() instanceof BitmapDrawable);
        }
        // fileType 0 hides the video icon and fileType 1 shows it.
        assertEquals(View.GONE, row(list, 0).getView(R.id.civ_videoIcon).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).getView(R.id.civ_videoIcon).getVisibility());
    }
}
