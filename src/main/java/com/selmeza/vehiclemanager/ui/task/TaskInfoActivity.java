/*
 * Shows a read-only view of one TaskInfo passed in the launching Intent under the key "taskInfo".
 * onCreate sets the layout, binds the annotated views through ButterKnife, and then fills them in
 * initView. bind must run before initView, or every view field would still be null when setText is
 * called.
 */
package com.selmeza.vehiclemanager.ui.task;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.entity.TaskInfo;
import com.selmeza.vehiclemanager.ui.BaseActivity;

/**
 * 资讯详情<br><br>
 * Class : TaskInfoActivity
 */
public class TaskInfoActivity extends BaseActivity {

    @BindView(R.id.edit_title)
    TextView edit_title;

    @BindView(R.id.edit_contact)
    TextView edit_contact;

    @BindView(R.id.edit_phone)
    TextView edit_phone;

    @BindView(R.id.edit_type)
    TextView edit_type;

    @BindView(R.id.edit_starttime)
    TextView edit_starttime;

    @BindView(R.id.edit_endtime)
    TextView edit_endtime;

    @BindView(R.id.edit_msg)
    TextView edit_msg;

    /**
     * Stays null when the Intent has no extras or no "taskInfo" entry.
     */
    TaskInfo taskInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modifytask);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        if (getIntent().getExtras() != null) {
            taskInfo = (TaskInfo) getIntent().getExtras().getSerializable("taskInfo");
        }
        // Without a TaskInfo the screen keeps the layout's default title and texts.
        if (taskInfo != null) {
            setTitle("资讯详情");
            edit_title.setText(taskInfo.getTitle());
            edit_contact.setText(taskInfo.getUserName());
            edit_phone.setText(taskInfo.getIphone());
            edit_starttime.setText(taskInfo.getStartTime());
            edit_endtime.setText(taskInfo.getEndTime());
            edit_msg.setText(taskInfo.getDescribe());
            // Only types "1" and "2" map to labels; any other value, including null, leaves
            // edit_type with the layout's text. Calling equals on the literal keeps a null type
            // from throwing.
            if ("1".equals(taskInfo.getType())) {
                edit_type.setText("找车");
            }
            if ("2".equals(taskInfo.getType())) {
                edit_type.setText("找人");
            }

        }
    }


}
