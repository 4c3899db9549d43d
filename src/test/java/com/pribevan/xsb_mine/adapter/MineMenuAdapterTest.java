/*
 * Checks that MineFragment, given a menu style and items through its arguments, binds each item's
 * name and icon into the list it shows, and that an invite route among the items sets its
 * hasYaoQingHaoyou flag. show attaches the fragment to a Host activity, and assertRow reads a row
 * back by the view ids that style uses.
 */
package com.pribevan.xsb_mine.adapter;

import static com.pribevan.xsb_mine.adapter.Host.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;
import com.pribevan.xsb_mine.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MineMenuAdapterTest {

    static MineFragmentLayoutBean item(String name, String url) throws Exception {
        MineFragmentLayoutBean bean = new MineFragmentLayoutBean();
        bean.name = name;
        bean.url = url;
        // Each item points its icon at a real PNG so the icon load can finish.
        bean.icon = Host.png();
        return bean;
    }

    static MineFragment show(int style, MineFragmentLayoutBean... items) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putInt(MineFragment.ARGS_STYLE, style);
        ArrayList<MineFragmentLayoutBean> menu = new ArrayList<>();
        for (MineFragmentLayoutBean item : items) menu.add(item);
        // The menu goes in as an ArrayList because putSerializable needs a Serializable value.
        args.putSerializable(MineFragment.ARGS_MENU, menu);
        fragment.setArguments(args);
        AppCompatActivity activity = Host.activity();
        // commitNow attaches the fragment at once; idling then lets its list lay out the rows.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Host.idle();
        return fragment;
    }

    static void assertRow(MineFragment fragment, int position, int iconId, int nameId, String name) throws Exception {
        // The fragment's root view is the list itself.
        RecyclerView list = (RecyclerView) fragment.getView();
        assertEquals(name, ((TextView) row(list, position).getView(nameId)).getText().toString());
        ImageView icon = row(list, position).getView(iconId);
        Host.await(() -> icon.getDrawable() != null);
    }

    @Test
    public void listStyle_bindsIconAndName_inviteRouteSetsFlag() throws Exception {
        MineFragment fragment = show(1, item("设置", "https://example.com/settings"),
                item("邀请好友", "xsbnews://app/member/InviteFriendsActivity?from=mine"));
        assertRow(fragment, 0, R.id.civ_itemLayout_left, R.id.rtv_itemLayout_title, "设置");
        assertRow(fragment, 1, R.id.civ_itemLayout_left, R.id.rtv_itemLayout_title, "邀请好友");
        // Only the second item's url is an invite route, and that sets the flag.
        assertTrue(fragment.hasYaoQingHaoyou);
    }

    @Test
    public void gridStyle_bindsIconAndName_withoutInviteRouteNoFlag() throws Exception {
        // Style 2 uses the grid row ids; an item with null name and url still binds, with an empty
        // title.
        MineFragment fragment = show(2, item("我的收藏", "xsbnews://app/member/collect"), item(null, null));
        assertRow(fragment, 0, R.id.mine_iv_top, R.id.mine_tv_title, "我的收藏");
        assertRow(fragment, 1, R.id.mine_iv_top, R.id.mine_tv_title, "");
        assertFalse(fragment.hasYaoQingHaoyou);
    }
}
