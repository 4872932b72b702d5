/*
 * Shows the students returned for the teacher id stored in the app config as an alphabetical list.
 * Entries are grouped by the first letter of each student's pinyin name, with a letter sidebar, a
 * sticky section header and a search box. initView starts ContactsAsyncTask with request code 1,
 * and afterBLExecuted receives the AddressBook result. On success it stores the raw items in
 * newList and calls initClick. initClick builds the sorted beanList, installs a fresh adapter and
 * attaches the list, scroll and filter listeners. Section lookups always read the adapter's
 * current contents, so the sidebar and header follow whatever filterData last passed to
 * updateListView.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.ContactsAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.AddressBook;
import com.braralor.at.model.AddressBookModel;
import com.braralor.at.ui.adapter.ContactsAdapter;
import com.braralor.at.util.CharacterParser;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.PinyinComparator;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.ClearEditText;
import com.braralor.at.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsActivity extends BaseActivity implements SectionIndexer {
    public static final String ARG_TYPE = "type";
    @Bind(R.id.frame)
    FrameLayout frame;
    @Bind(R.id.title_layout_catalog)
    TextView titleLayoutCatalog;
    @Bind(R.id.title_layout_no_friends)
    TextView tvNoFriends;
    @Bind(R.id.title_layout)
    LinearLayout titleLayout;
    @Bind(R.id.listView)
    ListView contactsListView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.filter_edit)
    ClearEditText filterEdit;
    @Bind(R.id.iv_back)
    ImageView iv_back;

    private ContactsAdapter contactsAdapter;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private int mType;
    private View views;

    /**
     * Sorted, letter-tagged copies built by filledData from newList; filterData always filters
     * from this full list, so every search starts from all students.
     */
    private List<AddressBookModel> beanList = new ArrayList<>();
    private List<AddressBookModel> newList = new ArrayList<>();

    /**
     * First visible position seen by the previous onScroll call; starts at -1 so the first scroll
     * event resets the header margin.
     */
    private int lastFirstVisibleItem = -1;
    private View view;

    @Override
    protected int getContentView() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initView() {
         views = findViewById(R.id.error_view);
        contactsAdapter = new ContactsAdapter(this);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sidebar.setTextView(dialog);
        // The touched letter's char code is the section; getPositionForSection returns -1 when no
        // row has that letter, and the list is then left where it is.
        sidebar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = contactsAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                contactsListView.setSelection(position);
            }
        });
        ContactsAsyncTask addressBookAsyncTask = new ContactsAsyncTask(this);
        showLoadingDialog();
        // The result comes back through afterBLExecuted with what == 1, which also dismisses the
        // loading dialog shown just above.
        addressBookAsyncTask.doInBackground(this, 1, AddressBook.class, App.getInstance().getConfig("teacherId"));

    }

    /**
     * Needs newList already filled from the server response, so it is called only from
     * afterBLExecuted after a code 0 reply.
     */
    private void initClick() {
        contactsListView.setOnItemClickListener((parent, view1, position, id) -> {
            IntentUtil.startActivity(PhoneInfoActivity.class, new Intent().putExtra("studentId", ((AddressBookModel) contactsAdapter.getItem(position)).getStudentId()));
        });
        // 根据a-z进行排序源数据
        beanList = filledData(newList);
        // With no students the error view replaces the list, but the adapter and listeners below
        // are still installed.
        if (beanList.size() == 0) {
            views.setVisibility(View.VISIBLE);
            contactsListView.setVisibility(View.GONE);
        }
        Collections.sort(beanList, pinyinComparator);
        // Replaces the adapter made in initView; the sidebar lambda and the section methods read
        // the field, so they use this one from now on.
        contactsAdapter = new ContactsAdapter(this);
        contactsAdapter.setList(beanList);
        contactsListView.setAdapter(contactsAdapter);

        contactsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Section is the char code of the first visible row's letter. Example with rows A,
                // A, B and firstVisibleItem 1: row 2 starts section 'B', so nextSecPosition is 2.
                // If row 1's bottom is 30 px and the header is 50 px tall, topMargin becomes -20
                // and the header slides up by 20 px.
                int section = getSectionForPosition(firstVisibleItem);
                // At least two rows are required because the next-section check reads the item
                // after the first visible one.
                if (contactsAdapter.getCount() > 1) {
                    int nextSecPosition = getPositionForSection(getSectionForPosition(firstVisibleItem + 1));
                    // The margin returns to 0 whenever the first visible row changes, so a push
                    // from the previous boundary does not linger.
                    if (firstVisibleItem != lastFirstVisibleItem) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        params.topMargin = 0;
                        titleLayout.setLayoutParams(params);
                    }
                    if (nextSecPosition == firstVisibleItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = titleLayout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                params.topMargin = (int) pushedDistance;
                                titleLayout.setLayoutParams(params);
                            } else {
                                if (params.topMargin != 0) {
                                    params.topMargin = 0;
                                    titleLayout.setLayoutParams(params);
                                }
                            }
                        }
                    }
                    lastFirstVisibleItem = firstVisibleItem;
                }
                // The header shows the letter of the first row in the current section; the count
                // check avoids reading from an empty adapter.
                if (contactsAdapter.getCount() > 0) {
                    int positionForSection = getPositionForSection(section);
                    titleLayoutCatalog.setText(((AddressBookModel) contactsAdapter.getItem(positionForSection)).getSortLetters());
                }
            }
        });
        filterEdit.setOnFocusChangeListener((v1, hasFocus) -> {
            filterEdit.setGravity((hasFocus ? Gravity.LEFT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the sidebar's letter overlay while the user types a filter.
                dialog.setVisibility(View.GONE);
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener((View v) -> {
            App.getInstance().finishActivity();
        });
    }

    /**
     * Linear scan that returns the first index whose upper-cased sort letter equals the section
     * char code (for example 'B' = 66), or -1 when no row matches.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < contactsAdapter.getCount(); i++) {
            AddressBookModel sortModel = (AddressBookModel) contactsAdapter.getItem(i);
            String sortStr = sortModel.getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Sort letters are "A" to "Z" or "#", so the section is that character's code; 0 is
        // returned when the adapter is empty.
        if (contactsAdapter.getCount() > 0) {
            return ((AddressBookModel) contactsAdapter.getItem(position)).getSortLetters().charAt(0);
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 为ListView填充数据
     */
    private List<AddressBookModel> filledData(List<AddressBookModel> dataList) {
        List<AddressBookModel> mSortList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            AddressBookModel sortModel = new AddressBookModel();
            String name = dataList.get(i).getStudentName();
            String studentId = dataList.get(i).getStudentId();
            String className = dataList.get(i).getClassName();
            sortModel.setStudentName(name);
            sortModel.setStudentId(studentId);
            sortModel.setClassName(className);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(name);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<AddressBookModel> filterateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterateList = beanList;
            tvNoFriends.setVisibility(View.GONE);
        } else {
            filterateList.clear();
            for (AddressBookModel sortModel : beanList) {
                String name = sortModel.getStudentName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterateList, pinyinComparator);
        contactsAdapter.updateListView(filterateList);
        // The "no friends" hint is shown only while the filter has no matches.
        if (filterateList.size() == 0) {
            tvNoFriends.setVisibility(View.VISIBLE);
        } else {
            tvNoFriends.setVisibility(View.GONE);
        }
    }

    /**
     * For request 1, reply code 0 loads the items and builds the list via initClick; any other
     * code shows the same network toast.
     */
    @Override
    public void afterBLExecuted(int what, Object variable) {
        // The loading dialog is always dismissed. A null result shows the network error toast, and
        // a result arriving while the activity is finishing is ignored.
        dissLoadingDialog();
        if (CheckUtils.isNull(variable) && !isFinishing()) {
            ToastUtil.show("网络异常  请稍后再试");
        }
        if (!CheckUtils.isNull(variable) && !isFinishing()) {
            switch (what) {
                case 1:
                    AddressBook addressBook = (AddressBook) variable;
                    if (addressBook != null) {
                        if (addressBook.getCode() == 0) {
                            // The adapter briefly shows these raw, unsorted items until initClick
                            // installs the sorted list.
                            newList = addressBook.getData().getItems();
                            contactsAdapter.setList(newList);
                            contactsAdapter.notifyDataSetChanged();
                            initClick();
                        } else {
                            ToastUtil.show("网络异常  请稍后再试");
                        }
                    } else {
                        ToastUtil.show("网络异常  请稍后再试");
                    }
                    break;
            }
        }
    }
}
