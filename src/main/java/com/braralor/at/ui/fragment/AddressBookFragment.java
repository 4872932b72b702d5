/*
 * Loads the teacher's contacts once, when the fragment is laid out and visible, sorts them by the
 * first letter of each name's spelling and shows them in a list. lazyLoad starts the request with
 * the teacherId from App's config, afterBLExecuted takes the result under request code 1, and
 * filledData sets each entry's sort letter before sorting. beanList is shared by the adapter and
 * the click listener.
 */
package com.braralor.at.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.ContactsAsyncTask;
import com.braralor.at.model.AddressBook;
import com.braralor.at.model.AddressBookModel;
import com.braralor.at.ui.activity.PhoneInfoActivity;
import com.braralor.at.ui.adapter.ContactsAdapter;
import com.braralor.at.util.CharacterParser;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.PinyinComparator;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录页：the teacher's contacts sorted by the pinyin initial of the name; a tap opens the
 * contact's phone numbers.
 */
public class AddressBookFragment extends BaseFragment {
    private ListView listView;
    private TextView tvEmpty;
    private ContactsAdapter contactsAdapter;
    private List<AddressBookModel> beanList = new ArrayList<>();
    private boolean isPrepared;
    private boolean isLoadSucceed;

    /**
     * The values go into the arguments Bundle, which the framework restores when it re-creates the
     * fragment, unlike constructor fields.
     */
    public static AddressBookFragment newInstance(int position, String channelId, String channelName, String channelStage) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("channel_id", channelId);
        args.putString("channel_name", channelName);
        args.putString("channel_stage", channelStage);
        AddressBookFragment fragment = new AddressBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_book, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        contactsAdapter = new ContactsAdapter(activity);
        contactsAdapter.setList(beanList);
        listView.setAdapter(contactsAdapter);
        // beanList is read when a row is tapped, not when the listener is set, so after a load it
        // indexes the sorted list that was handed to updateListView.
        listView.setOnItemClickListener((parent, v, position, id) ->
                IntentUtil.startActivity(PhoneInfoActivity.class, new Intent().putExtra("studentId", beanList.get(position).getStudentId())));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isPrepared is set only here, after onCreateView has built the list, so an earlier
        // lazyLoad returns without loading.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // A failed load leaves isLoadSucceed false, so a later call tries again; after a success
        // no further request is made.
        if (!isPrepared || !isVisible || isLoadSucceed) {
            return;
        }
        new ContactsAsyncTask(this).doInBackground(activity, 1, AddressBook.class, App.getInstance().getConfig("teacherId"));
    }

    @Override
    public void afterBLExecuted(int requestCode, Object result) {
        // onDestroyView nulls listView, so a result that arrives after the view is gone is dropped
        // here instead of touching old views.
        if (requestCode != 1 || listView == null) {
            return;
        }
        AddressBook addressBook = (AddressBook) result;
        // Only a non-null result with code 0 counts as success; anything else shows the toast and
        // keeps the current list.
        if (addressBook == null || addressBook.getCode() != 0) {
            ToastUtil.show("网络异常  请稍后再试");
            return;
        }
        isLoadSucceed = true;
        beanList = filledData(addressBook.getData().getItems());
        Collections.sort(beanList, new PinyinComparator());
        contactsAdapter.updateListView(beanList);
        tvEmpty.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private List<AddressBookModel> filledData(List<AddressBookModel> dataList) {
        List<AddressBookModel> sortList = new ArrayList<>();
        if (CheckUtils.isEmpty(dataList)) {
            return sortList;
        }
        CharacterParser characterParser = CharacterParser.getInstance();
        for (AddressBookModel model : dataList) {
            String sortString = characterParser.getSelling(model.getStudentName()).substring(0, 1).toUpperCase();
            // The key is the upper-cased first character of the spelling: "zhang" gives "Z", while
            // a spelling that starts with "3" gives "#", so all non-letter names fall into one
            // group.
            model.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
            sortList.add(model);
        }
        return sortList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }
}
