/*
 * Stand-in for the umeng feedback SDK's conversation screen (not served by any registry): a plain
 * screen built in code, a text field and a send button. Send hands the text to the default
 * conversation, syncs it and closes; an empty text sends nothing.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class FeedbackActivity extends Activity implements View.OnClickListener {

    private EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        text = new EditText(this);
        text.setMinLines(4);
        layout.addView(text);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(this);
        layout.addView(send);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        String reply = text.getText().toString().trim();
        if (reply.length() > 0) {
            FeedbackAgent agent = new FeedbackAgent(this);
            agent.getDefaultConversation().addUserReply(reply);
            agent.sync();
            finish();
        }
    }
}
