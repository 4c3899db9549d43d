/*
 * Shows the menu passed in its arguments in a RecyclerView built in code, with no layout file. The
 * style argument picks the layout manager and also goes to MineMenuAdapter. The adapter then gets
 * the menu list read back from the arguments as a Serializable.
 */
package com.pribevan.xsb_mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_mine.adapter.MineMenuAdapter;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;

import java.util.List;

/**
 * 个人中心: the menu items of its arguments, style 1 as a list, other styles as a grid.
 */
public class MineFragment extends Fragment {
    public static final String ARGS_MENU = "menu";
    public static final String ARGS_STYLE = "style";
    /**
     * 菜单中有邀请好友
     */
    public boolean hasYaoQingHaoyou;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing style argument defaults to 1, a vertical list.
        int style = requireArguments().getInt(ARGS_STYLE, 1);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // Any style other than 1 gives a grid four columns wide.
        recyclerView.setLayoutManager(style == 1 ? new LinearLayoutManager(inflater.getContext()) : new GridLayoutManager(inflater.getContext(), 4));
        MineMenuAdapter adapter = new MineMenuAdapter(this, style);
        // The unchecked cast needs the caller to store a list of MineFragmentLayoutBean under
        // ARGS_MENU.
        adapter.setData((List<MineFragmentLayoutBean>) requireArguments().getSerializable(ARGS_MENU));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
