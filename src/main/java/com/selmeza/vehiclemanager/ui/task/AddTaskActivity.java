/*
 * Form screen that publishes a new information item or, when opened with a TaskInfo extra, shows
 * it for editing, then posts the result to the server. initView fills the fields from the extra,
 * links the radio group to bigCase, and links the two image buttons to date pickers built on first
 * use that keep the start time before the end time. save checks the fields, builds a fresh
 * TaskInfo and posts it to the add or modify endpoint, chosen by the type extra. On success it
 * posts an AddTask event and finishes. When the server asks for a new login, it logs in again with
 * the stored credentials and runs save again.
 */
package com.selmeza.vehiclemanager.ui.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.StringUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.TaskInfo;
import com.selmeza.vehiclemanager.event.AddTask;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布资讯
 */
public class AddTaskActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_start)
    TextView et_start;
    @BindView(R.id.et_end)
    TextView et_end;
    @BindView(R.id.text_start)
    TextView text_start;
    @BindView(R.id.text_end)
    TextView text_end;
    @BindView(R.id.img_start)
    ImageView img_start;
    @BindView(R.id.img_end)
    ImageView img_end;
    @BindView(R.id.layout_start)
    RelativeLayout layout_start;
    @BindView(R.id.layout_end)
    RelativeLayout layout_end;
    @BindView(R.id.edit_msg)
    EditText edit_msg;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.radio_yes)
    RadioButton radio_yes;
    @BindView(R.id.radio_no)
    RadioButton radio_no;
    @BindView(R.id.btn_submit)
    ImageButton btn_submit;

    /**
     * A non-empty type selects the modify endpoint and message; bigCase holds "1" or "2" from the
     * radio group; id is the edited item's id, sent only when modifying.
     */
    String type;
    TaskInfo taskInfo;
    String bigCase;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtask);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("发布资讯");
        if (getIntent().getExtras() != null) {
            taskInfo = (TaskInfo) getIntent().getExtras().getSerializable("taskInfo");
            type = getIntent().getExtras().getString("type");
        }
        if (taskInfo != null) {
            setTitle("修改资讯");
            id = taskInfo.getId();
            et_title.setText(taskInfo.getTitle());
            et_contact.setText(taskInfo.getUserName());
            et_phone.setText(taskInfo.getIphone());
            et_start.setText(taskInfo.getStartTime());
            et_end.setText(taskInfo.getEndTime());
            // Kept as Date objects so the pickers can check order against the pre-filled times.
            startTime = DateUtils.StringToDate(taskInfo.getStartTime());
            endTime = DateUtils.StringToDate(taskInfo.getEndTime());
            edit_msg.setText(taskInfo.getDescribe());
            // Type "1" checks radio_yes and type "2" radio_no. Any other value, null included,
            // leaves both unchecked and bigCase unset.
            if ("1".equals(taskInfo.getType())) {
                radio_yes.setChecked(true);
                bigCase = "1";
            }
            if ("2".equals(taskInfo.getType())) {
                radio_no.setChecked(true);
                bigCase = "2";
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than radio_yes, including -1 after the check is cleared,
                // sets "2".
                if (checkedId == R.id.radio_yes) {
                    bigCase = "1";
                } else {
                    bigCase = "2";
                }

            }
        });

        img_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // createDialog already shows the dialog it builds. Later taps reuse and show the
                // same instance.
                if (dialogStart == null) {
                    dialogStart = createDialog(0);
                } else {
                    dialogStart.show();
                }
            }
        });

        img_end.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialogEnd == null) {
                    dialogEnd = createDialog(1);
                } else {
                    dialogEnd.show();
                }
            }
        });

    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        save();
    }

    private void save() {
        // The progress indicator is shown before validation, so every early return below must
        // dismiss it.
        showProgress();
        if (StringUtils.isEmpty(et_title.getText().toString())) {
            Toast.makeText(AddTaskActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
            dismissProgress();
            return;
        }
        if (StringUtils.isEmpty(et_contact.getText().toString())) {
            Toast.makeText(AddTaskActivity.this, "请输入联系人", Toast.LENGTH_SHORT).show();
            dismissProgress();
            return;
        }
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            Toast.makeText(AddTaskActivity.this, "请输入联系人电话", Toast.LENGTH_SHORT).show();
            dismissProgress();
            return;
        }
        // Checks run in order: title, contact, phone, type, end time. The first one that fails
        // shows its toast. Start time and description may be empty.
        if (StringUtils.isEmpty(bigCase)) {
            Toast.makeText(AddTaskActivity.this, "请选择资讯类型", Toast.LENGTH_SHORT).show();
            dismissProgress();
            return;
        }
        if (StringUtils.isEmpty(et_end.getText().toString())) {
            Toast.makeText(AddTaskActivity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            dismissProgress();
            return;
        }
        // A new object, separate from the taskInfo field, so only the edited values and the user
        // id from preferences are sent.
        TaskInfo taskInfo = new TaskInfo();

        taskInfo.setUserId(SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.ztc.userid"));
        taskInfo.setTitle(et_title.getText().toString());
        taskInfo.setUserName(et_contact.getText().toString());
        taskInfo.setIphone(et_phone.getText().toString());
        taskInfo.setType(bigCase);
        taskInfo.setStartTime(et_start.getText().toString());
        taskInfo.setEndTime(et_end.getText().toString());
        taskInfo.setDescribe(edit_msg.getText().toString());
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/taskInfoRmation/addTask");
        // The choice between add and modify depends on the type extra alone. A taskInfo extra
        // without a type is posted to the add endpoint without its id.
        if (!StringUtils.isEmpty(type)) {
            taskInfo.setId(id);
            HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/taskInfoRmation/modifyTask");
        }
        HttpUtils.post(GsonUtils.toJson(taskInfo), new ObjectResponseHandler<RespBase>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, RespBase response) {
                dismissProgress();
                if (response.isSuccess()) {

                    if (StringUtils.isEmpty(type)) {
                        toast("新增成功");
                    } else {
                        toast("修改成功");
                    }
                    // Notifies EventBus subscribers before the screen closes.
                    EventBus.getDefault().post(new AddTask());
                    finish();
                } else {
                    toast(response.getRetMsg());
                }
            }


            @Override
            public void relogin(String prompt) {
                super.relogin(prompt);
                dismissProgress();
                // Credentials come from the default SharedPreferences; if they are missing, empty
                // strings are sent to loginPost.
                SharedPreferences prefManager = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                String usr = prefManager.getString("com.selmeza.its.ztc.username", "");
                String pwd = prefManager.getString("com.selmeza.its.ztc.userpwd", "");
                loginPost(usr, pwd, new LoginCallback() {
                    @Override
                    public void successLogin() {
                        // Runs the whole save again, so the progress indicator, validation and URL
                        // selection repeat with the current field values.
                        save();
                    }

                    @Override
                    public void failedLogin(String msg) {
                        toast("用户失效，请重新登陆");
                        showActivity(LoginActivity.class);
                    }
                });
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                // The server's response text is shown as is.
                toast(response);
                dismissProgress();
            }

        });
    }

    DatePickDialog dialogStart = null;
    DatePickDialog dialogEnd = null;
    public Date startTime;
    public Date endTime;

    /**
     * tag 0 builds the start-time picker; any other value builds the end-time picker.
     */
    private DatePickDialog createDialog(final int tag) {
        DatePickDialog dialog = new DatePickDialog(this);
        // 设置上下年分限制
        dialog.setYearLimt(5);
        // 设置标题
        dialog.setTitle("选择时间");
        // 设置类型
        dialog.setType(DateType.TYPE_ALL);
        // 设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        // 设置选择回调
        dialog.setOnChangeLisener(null);
        // 设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {

            @Override
            public void onSure(Date date) {
                if (tag == 0) {
                    // If compareToDate(date, endTime) is false, the pick is rejected with a toast,
                    // and both startTime and the field keep their old values.
                    if (endTime != null && !DateUtils.compareToDate(date, endTime)) {
                        toast("开始时间大于结束时间");
                        return;
                    }
                    startTime = date;
                    et_start.setText(DateUtils.getCustomTime(date));
                } else {
                    // Same check from the other side: it compares the existing startTime with the
                    // newly picked end date.
                    if (startTime != null && !DateUtils.compareToDate(startTime, date)) {
                        toast("结束时间小于开始时间");
                        return;
                    }
                    endTime = date;
                    et_end.setText(DateUtils.getCustomTime(date));
                }
            }
        });
        // Shown at once; the caller stores the returned dialog so later taps only show it again.
        dialog.show();
        return dialog;

    }
}
