/*
 * Builds a message-center screen from a JSON dictionary stored as a raw resource. Each top-level
 * node becomes a titled group, and each child becomes a row keyed by its id and recorded in
 * mMsgItemMap. On every start, and whenever the new-message broadcast arrives, updateUI posts a
 * query and puts a badge on the rows whose type appears in the reply. The toolbar button and the
 * back key switch the shared mode field between two views. In the list view, tapping a row opens
 * MsgListActivity. In the settings view, each row shows a switch whose state is stored in
 * preferences under the row's type.
 */
package com.selmeza.vehiclemanager.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.DicNode;
import com.selmeza.vehiclemanager.entity.PushInfo;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqHasNewMsg;
import com.selmeza.vehiclemanager.response.RespHasNewMsg;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.widget.SlipButton;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MsgCenterActivity extends BaseActivity implements View.OnClickListener
{
    private String APP_USER_ID;

    /**
     * Maps each row's type id from the dictionary to its inflated row layout, whose tag is that
     * row's MsgItemHolder; every bulk show/hide method walks this map. A repeated id replaces the
     * earlier entry, so only the later row is updated by refreshes and mode switches.
     */
    private HashMap<String, ViewGroup> mMsgItemMap = new HashMap<String, ViewGroup>();
    private SharedPreferencesHelper preferHelper;

    /**
     * Registered in initView and unregistered in onDestroy; the two calls are paired with the
     * activity lifecycle.
     */
    private UpdateMsgReceiver receiver = null;
    private MsgNotifyHelper msgNotifyHelper = null;
    /**
     * 设置模式
     * */
    final static int MODE_SETTING = 2;
    /**
     * 新消息模式
     * */
    final static int MODE_NEW = 3;

    /**
     * Current screen mode, MODE_NEW or MODE_SETTING; onCreateOptionsMenu, onClick and
     * onBackPressed all branch on it, and onCreate sets it to MODE_NEW after building the rows.
     */
    int mode;

    /**
     * The single toolbar item id; the same item is re-added with a different visibility each time
     * the menu is rebuilt.
     */
    private int MENU_ID = Menu.FIRST;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_center_layout);
        preferHelper = SharedPreferencesHelper.getDefaultInstance(this);

        msgNotifyHelper = new MsgNotifyHelper(this);

        APP_USER_ID = preferHelper.getString("com.selmeza.its.ztc.appuserid");

        // initView builds every row before onStart first reaches updateUI, so mMsgItemMap is
        // already filled when the first request goes out.
        initView();

        mode = MODE_NEW;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, so the badges are refreshed each time the screen comes back into
        // view, not only on creation.
        initValue();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        int ICON_RES = R.mipmap.ic_menu_config;

        // Runs again after each invalidateOptionsMenu. In list mode the gear icon is shown; in
        // settings mode the item is added but hidden, so only back or home leaves settings.
        if ( mode == MODE_NEW )
        {
            menu.add(0, MENU_ID, 0, "").setVisible(true).setIcon(ICON_RES).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            setTitle("消息提醒");
        }
        else
        {
            menu.add(0, MENU_ID, 0, "").setVisible(false).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            setTitle("提醒设置");
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Toggles mode. From MODE_NEW, openSetting swaps every row to its switch and mode becomes
        // MODE_SETTING; from MODE_SETTING the reverse happens. invalidateOptionsMenu then rebuilds
        // the menu so the title and icon match the new mode.
        if ( id == MENU_ID )
        {
            if ( mode == MODE_NEW )
            {
                openSetting();
                mode = MODE_SETTING;
            }
            else
            {
                openNew();
                mode = MODE_NEW;
            }

            invalidateOptionsMenu();

            return super.onOptionsItemSelected(item);
        }
        else if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the raw message dictionary as UTF-8, one line at a time, adding a newline after each
     * line. On a missing resource or a read error it shows a toast and returns whatever text was
     * collected, which may be empty.
     */
    private String readFile()
    {
        Resources r = getResources();

        StringBuffer sb = new StringBuffer();
        sb.append("");
        InputStream is = null;
        BufferedReader br = null;
        /* 从原始文件夹中获得输入流 . */
        try {
            is = r.openRawResource(R.raw.messagedictionary);
            /* 保存读取的原始内容. */
            br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String read = null;

            while ((read = br.readLine()) != null) {
                sb.append(read);
                sb.append("\n");
            }

        } catch (Resources.NotFoundException e) {
            toast("文本文件不存在");
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            toast("文本编码出现异常");
            e.printStackTrace();
        } catch (IOException e) {
            toast("文件读取错误");
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (br != null)
                    br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    private void initView()
    {
        // Both animations are loaded once here and reused on every row by openSetting and openNew.
        mShowSlipButtonAction = AnimationUtils.loadAnimation(this, R.anim.show_right_enter);

        mHideSlipButtonAction = AnimationUtils.loadAnimation(this, R.anim.hide_right_exit);


        String dicJson = readFile();

        // The JSON is read as a two-level tree. The root's children are groups, and each group's
        // children are rows whose name is shown and whose id becomes the row type.
        DicNode msgDic = GsonUtils.fromJson(dicJson, DicNode.class);

        final LayoutInflater inflater = getLayoutInflater();
        // The activity itself is every row's click listener, handled in onClick.
        final MsgCenterActivity thisObj = this;

        ViewGroup container = (ViewGroup) findViewById(R.id.container);

        DicNode node = null;
        DicNode sub = null;

        for( int i=0; i<msgDic.getChildren().size(); i++ )
        {
            node = msgDic.getChildren().get(i);

            ViewGroup subCtner = addGroup(node.getName(), container);

            for( int j=0; j<node.getChildren().size(); j++ )
            {
                sub = node.getChildren().get(j);

                // hasLine is true here, so every row, including the first in a group, is preceded
                // by a divider.
                addMsgItem(sub.getName(), sub.getId(), subCtner, inflater, thisObj, true);
            }
        }

        // The receiver calls updateUI, so it is registered only after all rows exist.
        receiver = new UpdateMsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selmeza.its.zhatuche.msg.newmsg");

        registerReceiver(receiver, filter);
    }

    /**
     * 增加一个msg类型
     * */
    private ViewGroup addGroup(String name, ViewGroup container)
    {
        // Adds three children to container in order: the group title, a white vertical
        // LinearLayout that will hold the rows, and a one-pixel divider. Only the LinearLayout is
        // returned, so rows land between the title and that divider.
        TextView txtTitle = new TextView(this);

        txtTitle.setText(name);
        txtTitle.setTextColor(Color.parseColor("#46CAC6"));
        txtTitle.setPadding(0, (int) getResources().getDimension(R.dimen.msglist_vertical_space), 0, 0);

        LinearLayout.LayoutParams title = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        int leftPadding = (int) getResources().getDimension(R.dimen.left_menu_padding_left);

        int margin = (int) getResources().getDimension(R.dimen.view_horizontal_margin);

        title.setMargins(leftPadding, margin, 0, margin);

        txtTitle.setLayoutParams(title);

        container.addView(txtTitle);

        LinearLayout lineLayout = new LinearLayout(this);
        lineLayout.setOrientation(LinearLayout.VERTICAL);
        lineLayout.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutLine = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        lineLayout.setLayoutParams(layoutLine);

        container.addView(lineLayout);

        View line = LayoutInflater.from(this).inflate(R.layout.msg_item_line, null);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1, 1.0f);
        layout.setMargins(20, 0, 20, 0);

        container.addView(line, layout);

        return lineLayout;
    }

    /**
     * Inflates one row, fills a MsgItemHolder with its views and type, stores the holder as the
     * row's tag and records the row in mMsgItemMap under type. The settings switch starts from the
     * preference stored for type, with true passed as the fallback, and each change is written
     * back under the same key.
     */
    private void addMsgItem(String name, String type, ViewGroup container, LayoutInflater inflater, View.OnClickListener listener, boolean hasLine)
    {
        // A final copy so the anonymous switch listener can capture it.
        final String TYPE = type;

        if ( hasLine )
        {
            View line = inflater.inflate(R.layout.msg_item_line, null);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1, 1.0f);
            layout.setMargins(20, 0, 20, 0);

            container.addView(line, layout);
        }

        ViewGroup msgLayout = (ViewGroup) inflater.inflate(R.layout.msg_item_layout, null);

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        container.addView(msgLayout, layout);

        MsgItemHolder holder = new MsgItemHolder();

        holder.nameTxt = (TextView) msgLayout.findViewById(R.id.msg_item_name);
        holder.newImg = (ImageView) msgLayout.findViewById(R.id.msg_item_new_img);
        holder.proBar = (ProgressBar) msgLayout.findViewById(R.id.msg_item_probar);
        holder.nameTxt.setText(name);
        holder.type = type;
        holder.container = (ViewGroup) msgLayout.findViewById(R.id.msg_item_container1);
        holder.containerSet = (ViewGroup) msgLayout.findViewById(R.id.msg_item_container2);
        holder.splitBtn = (SlipButton) msgLayout.findViewById(R.id.msg_item_splitbutton);
        holder.root = (ViewGroup) msgLayout.findViewById(R.id.msg_center_overspeed);

        holder.splitBtn.setCheck(preferHelper.getBoolean(type, true));

        holder.splitBtn.SetOnChangedListener(new SlipButton.OnChangedListener()
        {
            @Override
            public void OnChanged(boolean CheckState)
            {
                preferHelper.putBoolean(TYPE, CheckState);
            }
        });

        // The tag is how onClick and every map walk get from a row view back to its holder.
        msgLayout.setTag(holder);
        msgLayout.setOnClickListener(listener);

        mMsgItemMap.put(TYPE, msgLayout);
    }

    private void initValue()
    {
        updateUI();
    }

    @Override
    public void onClick(View v)
    {
        // In settings mode a tap does nothing. In list mode it opens MsgListActivity with the row
        // type, the pending push id, and the row's label; the push id is an empty string when the
        // last refresh found none for this row.
        MsgItemHolder holder = (MsgItemHolder) v.getTag();

        if ( mode == MODE_NEW )
        {
            String id = "";

            if ( holder.pushInfo != null )
            {
                id = holder.pushInfo.pushId;
            }

            showActivity(MsgListActivity.class, holder.type, id, holder.nameTxt.getText());
        }
    }

    @Override
    public void onDestroy()
    {
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(receiver);

        super.onDestroy();
    }

    /**
     * Resets every row, then asks the server which types have new messages. Each call first clears
     * all stored pushInfo and badges and shows every row's progress bar, so stale badges never
     * survive a refresh. The reply handler then hides the bars and marks only the matching rows.
     */
    private void updateUI()
    {
        // 将原有的pushinfo清空
        Iterator<Map.Entry<String, ViewGroup>> ter = mMsgItemMap.entrySet().iterator();

        Map.Entry<String, ViewGroup> entry = null;

        MsgItemHolder holder = null;

        while ( ter.hasNext() )
        {
            entry = ter.next();

            holder = (MsgItemHolder) entry.getValue().getTag();

            holder.pushInfo = null;
        }

        // 获取最新的消息数据
        // 先设置为空
        setNewVisibility(View.GONE);

        // 设置加载进度条为可见
        setPrbVisibility(View.VISIBLE);

        ReqHasNewMsg req = new ReqHasNewMsg();

        req.setAppUserId(preferHelper.getString("com.selmeza.its.ztc.appuserid"));

        // HttpUtils.post takes no URL argument, so the static default URL is pointed at the query
        // endpoint first.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/msgCenter/seachIsNew");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<RespHasNewMsg>()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespHasNewMsg response)
            {
                // 设置为空
                setNewVisibility(View.GONE);

                // 设置加载进度条为不可见
                setPrbVisibility(View.GONE);

                // Only a successful reply with a list changes badges. Example: if a reply lists
                // types A and B and only A is a dictionary id, row A gets the badge and B is
                // ignored. Rows not listed keep the badge hidden by the step above.
                if ( response.isSuccess() )
                {
                    if ( response.getList() != null )
                    {
                        for ( PushInfo push : response.getList() )
                        {
                            if (mMsgItemMap.containsKey(push.msgType))
                            {
                                ViewGroup layout = mMsgItemMap.get(push.msgType);

                                MsgItemHolder holder = (MsgItemHolder) layout.getTag();

                                holder.pushInfo = push;

                                holder.newImg.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            // Runs when the session is rejected. It logs in again with the saved username and
            // password, then calls updateUI, which repeats the whole query. If that login fails,
            // the user is sent to LoginActivity.
            @Override
            public void relogin(String msg)
            {
                super.relogin(msg);
                MsgCenterActivity.this.dismissProgress();
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                loginPost(sp.getString("com.selmeza.its.ztc.username","")
                        , sp.getString("com.selmeza.its.ztc.userpwd","")
                        , new LoginCallback() {
                    @Override
                    public void successLogin() {
                        updateUI();
                    }

                    @Override
                    public void failedLogin(String msg) {
                        toast("用户失效，请重新登陆");
                        showActivity(LoginActivity.class);
                    }
                });
            }

            // A failed request leaves all badges and progress bars hidden, the same state as an
            // empty reply.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                super.onFailure(statusCode, headers, responseString, throwable);

                // 设置为空
                setNewVisibility(View.GONE);

                // 设置加载进度条为不可见
                setPrbVisibility(View.GONE);
            }

            // Dismisses the activity's progress dialog once the request has finished.
            @Override
            public void onFinish()
            {
                super.onFinish();

                MsgCenterActivity.this.dismissProgress();
            }
        });
    }

    /**
     * Holds one row's view references and state, kept as the row view's tag. pushInfo is the
     * latest push for the row's type, or null when the last refresh reported none.
     */
    class MsgItemHolder
    {
        public String type;
        public ViewGroup container;
        public ViewGroup containerSet;
        public TextView nameTxt;
        public ImageView newImg;
        public ProgressBar proBar;
        public PushInfo pushInfo;
        public SlipButton splitBtn;
        public ViewGroup root;
    }

    /**
     * A non-static inner class, so onReceive can call the activity's updateUI; it reacts to the
     * new-message action registered in initView.
     */
    class UpdateMsgReceiver extends BroadcastReceiver
    {
        private static final String LOGTAG = "MsgReceiver";

        public UpdateMsgReceiver()
        {
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.d(LOGTAG, "onReceive");

            updateUI();
        }
    }

    private Animation mShowSlipButtonAction = null;

    private Animation mHideSlipButtonAction = null;

    /**
     * Switches every row to settings form: it hides the normal content, slides in the switch
     * container and makes the root view non-clickable. openNew reverses each step, using the hide
     * animation.
     */
    void openSetting()
    {
        Iterator<Map.Entry<String, ViewGroup>> ter = mMsgItemMap.entrySet().iterator();

        Map.Entry<String, ViewGroup> entry = null;

        MsgItemHolder holder = null;

        while ( ter.hasNext() )
        {
            entry = ter.next();

            holder = (MsgItemHolder) entry.getValue().getTag();

            holder.container.setVisibility(View.GONE);
            holder.containerSet.startAnimation(mShowSlipButtonAction);
            holder.containerSet.setVisibility(View.VISIBLE);
            holder.root.setClickable(false);
        }
    }

    void openNew()
    {
        Iterator<Map.Entry<String, ViewGroup>> ter = mMsgItemMap.entrySet().iterator();

        Map.Entry<String, ViewGroup> entry = null;

        MsgItemHolder holder = null;

        while ( ter.hasNext() )
        {
            entry = ter.next();

            holder = (MsgItemHolder) entry.getValue().getTag();

            holder.container.setVisibility(View.VISIBLE);
            holder.containerSet.startAnimation(mHideSlipButtonAction);
            holder.containerSet.setVisibility(View.GONE);
            holder.root.setClickable(true);
        }
    }

    /**
     * Applies one visibility to every row's new-message badge; updateUI uses it to clear badges
     * before marking fresh ones.
     */
    void setNewVisibility(int visibility)
    {
        Iterator<Map.Entry<String, ViewGroup>> ter = mMsgItemMap.entrySet().iterator();

        Map.Entry<String, ViewGroup> entry = null;

        MsgItemHolder holder = null;

        while( ter.hasNext() )
        {
            entry = ter.next();

            holder = (MsgItemHolder) entry.getValue().getTag();

            holder.newImg.setVisibility(visibility);
        }
    }

    /**
     * Applies one visibility to every row's progress bar, which is shown while a query is pending.
     */
    void setPrbVisibility(int visibility)
    {
        Iterator<Map.Entry<String, ViewGroup>> ter = mMsgItemMap.entrySet().iterator();

        Map.Entry<String, ViewGroup> entry = null;

        MsgItemHolder holder = null;

        while( ter.hasNext() )
        {
            entry = ter.next();

            holder = (MsgItemHolder) entry.getValue().getTag();

            holder.proBar.setVisibility(visibility);
        }
    }

    @Override
    public void onBackPressed()
    {
        // In list mode, back first flags on the application that the user left from this page,
        // then leaves the screen. In settings mode it only returns to the list and rebuilds the
        // menu.
        if ( mode == MODE_NEW )
        {
            ZtcApplication.getApp().setExitFromMsgPage(true);

            super.onBackPressed();
        }
        else
        {
            openNew();
            mode = MODE_NEW;

            invalidateOptionsMenu();
        }
    }
}
