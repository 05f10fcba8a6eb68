package com.obvifen.everyone.rent.index;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.ListUtils;
import com.android.utils.SoftKeyboard;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.HelpCenterAdapter;
import com.obvifen.everyone.rent.api.Help;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.HelpAnswer;
import com.obvifen.everyone.rent.entity.HelpMessage;
import com.obvifen.everyone.rent.entity.HelpQuestion;
import com.obvifen.everyone.rent.listener.OnHelpCenterQuestionClickListener;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterAty extends BaseAty implements OnHelpCenterQuestionClickListener
{
	@ViewInject(R.id.tv_navigation)
	private TextView tv_navigation;
	@ViewInject(R.id.rv_content)
	private RecyclerView rv_content;
	@ViewInject(R.id.et_search)
	private EditText et_search;
	
	private boolean isSend;
	private List<HelpQuestion> helpList;
	private Help help;
	private HelpCenterAdapter adapter;
	private List<HelpMessage> messageList;
	private List<HelpAnswer> answerList;

	@Override
	protected int setContentLayoutById()
	{
		return R.layout.aty_help_center;
	}

	@Override
	protected void onPrepare()
	{
		super.onPrepare();
		setStatusBarColor(R.color.color_white);
		tv_navigation.setText("常见问题");
		help = new Help();
		helpList = new ArrayList<>();
		answerList = new ArrayList<>();
		messageList = new ArrayList<>();
		LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		adapter = new HelpCenterAdapter(this);
		adapter.setListener(this);
		rv_content.setLayoutManager(manager);
		rv_content.setAdapter(adapter);
	}
	
	@OnClick({R.id.iv_back , R.id.btn_send})
	private void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_send:
				SoftKeyboard.with(this).hide(this, et_search);
				String searchText = et_search.getText().toString();
				if( TextUtils.isEmpty(searchText)  )
				{
					showToast("请输入内容");
					return;
				}
				sendMessage(searchText, null);
				showLoadingDialog(LoadingMode.DIALOG);
				isSend = true;
				help.listCommonQuestionByKeyword(searchText, this);
				et_search.setText("");
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onHttpRequest()
	{
		super.onHttpRequest();
		isSend = false;
		showLoadingDialog(LoadingMode.DIALOG);
		help.listCommonQuestion(this);
	}
	
	@Override
	public void onHttpSucceed(HttpResponse response)
	{
		super.onHttpSucceed(response);
		Body body = JsonParser.parseJSONObject(Body.class, response.body());
		if( body.getCode().equals("0") )
		{
			if( response.url().contains("/rrzApi/commonQuestion/listCommonQuestion") && !isSend )
			{
				helpList = JsonParser.parseJSONArray(HelpQuestion.class, body.getItems());
				receiveMessage(null, helpList);
			}
			if( response.url().contains("getCommonQuestionById") )
			{
				answerList = JsonParser.parseJSONArray(HelpAnswer.class, body.getItems());
				if( ListUtils.getSize(answerList) != 0 )
				{
					receiveMessage(answerList.get(0).getAnswer(), null);
				}
			}
			if( response.url().contains("listCommonQuestionByKeyword") && isSend )
			{
				answerList = JsonParser.parseJSONArray(HelpAnswer.class, body.getItems());
				if( ListUtils.getSize(answerList) != 0 )
				{
					receiveMessage(answerList.get(0).getAnswer(), null);
				}
			}
		}else
		{
			if( response.url().contains("listCommonQuestionByKeyword") )
			{
				receiveMessage("对不起，您的问题小A暂时无法解答。", null);
			}else
			{
				showToast(body.getMsg());
			}
		}
	}
	
	@Override
	public void onHelpCenterQuestionClick(String questionId, String question)
	{
		sendMessage(question , null);
		help.getCommonQuestionById(questionId, this);
	}
	
	public void sendMessage(String content , List<HelpQuestion> questionList )
	{
		HelpMessage message = new HelpMessage();
		message.setFrom("user");
		message.setTo("robot");
		message.setHelpQuestionList(questionList);
		message.setContent(content);
		messageList.add(message);
		adapter.setItems(messageList);
		rv_content.smoothScrollToPosition((adapter.getItemCount() - 1));
	}
	
	public void receiveMessage(String content , List<HelpQuestion> questionList )
	{
		HelpMessage message = new HelpMessage();
		message.setFrom("robot");
		message.setTo("user");
		message.setHelpQuestionList(questionList);
		message.setContent(content);
		messageList.add(message);
		adapter.setItems(messageList);
		rv_content.smoothScrollToPosition((adapter.getItemCount() - 1 ));
	}
}
