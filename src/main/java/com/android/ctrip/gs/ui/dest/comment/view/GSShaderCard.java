/*
 * Hosts the scratch-card panel, which has start, win and lose layouts, a scratch cover and a share
 * button. A start click is handed to the callback set by the host, the public prize fields fill
 * the result texts, and showResult switches layouts by won. Sharing builds texts around prizeName
 * and passes six entries to the share helper, which needs activity to be set first.
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctrip.gs.R;

import gs.business.common.GSH5Url;
import gs.business.utils.GSContextHolder;
import gs.business.utils.GSShareHelper;
import gs.business.utils.ICallBack;

import java.util.Random;

/**
 * 页面名称: 点评完成，抽奖刮卡效果
 */
public class GSShaderCard extends RelativeLayout
{

	int level;
	int count;
	int state;
	FragmentActivity activity;
	public int variant = 0;
	GSCoversView coverView;
	private Context appContext;
	String[] shareTitles = new String[]{"Top100吃喝玩乐，总有你的菜！写点评抱走大奖。", "有福同享，一起点评刮刮乐！"};
	/**
	 * In the first message, shareResult replaces the {奖品名称} placeholder with prizeName.
	 */
	String[] shareMessages = new String[]{"我在攻略社区刮出了{奖品名称}大奖，一起点评刮刮乐！", "写点评拿好礼，一般人我不告诉他！", "邀请你来写点评，友谊的小船不会翻！"};
	private RelativeLayout resultLayout;
	private RelativeLayout startLayout;
	private RelativeLayout winLayout;
	private RelativeLayout loseLayout;
	private Button startButton;
	private TextView resultPercent;
	private TextView resultDesc;
	private TextView resultDesc1;
	private TextView resultDesc2;
	ImageView shareView;
	final Handler handler = new ShaderCardHandler(this);
	/**
	 * Chooses which branch showResult takes; CommentDrawCallback sets it to false before a losing
	 * result.
	 */
	public boolean won = false;

	/**
	 * These texts default to empty rather than null because showResult calls equals on extraDesc
	 * and linkTarget.
	 */
	public String prizeName = "";
	public String prizeIntro = "";
	public String extraDesc = "";
	public String linkText = "";
	public String linkTarget = "";


	public GSShaderCard(Context context)
	{
		super(context);
		appContext = context;
	}

	/**
	 * Only this constructor inflates the child views and switches to a software layer. The layout
	 * inflater calls this one for XML, so the other constructors leave the child fields null.
	 */
	public GSShaderCard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setLayerType(LAYER_TYPE_SOFTWARE, null);
		initViews(context);
	}

	public GSShaderCard(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public GSShaderCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr);
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}


	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}


	private void initViews(Context context)
	{
		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.dest_gs_shader, this);

		coverView = (GSCoversView) findViewById(R.id.cover);

		startLayout = (RelativeLayout) findViewById(R.id.startLayout);
		resultLayout = (RelativeLayout) findViewById(R.id.result_type);
		winLayout = (RelativeLayout) findViewById(R.id.winLayout);
		loseLayout = (RelativeLayout) findViewById(R.id.loseLayout);

		resultPercent = (TextView) findViewById(R.id.result_p);
		resultDesc = (TextView) findViewById(R.id.result_desc);
		resultDesc1 = (TextView) findViewById(R.id.result_desc1);
		resultDesc2 = (TextView) findViewById(R.id.result_desc2);
		startButton = (Button) findViewById(R.id.btn_start);
		// Start clicks go to callback through StartClickListener, share clicks go to shareResult,
		// and the cover's own callback goes to a ShaderCardCallback.
		startButton.setOnClickListener(new StartClickListener(this));
		shareView = (ImageView) findViewById(R.id.share);
		shareView.setOnClickListener(new ShareClickListener(this));
		coverView.setCallback(new ShaderCardCallback(this));
	}


	public void showResult()
	{
		// The start layout is hidden and the cover is made visible on both branches.
		startLayout.setVisibility(View.GONE);
		if (won)
		{
			resultLayout.setBackgroundResource(R.drawable.gs_shader_win);
			coverView.setVisibility(View.VISIBLE);
			winLayout.setVisibility(View.VISIBLE);
			loseLayout.setVisibility(View.GONE);
			resultPercent.setText(prizeName);
			resultDesc.setText(prizeIntro);
			// An empty extraDesc leaves resultDesc1 with whatever text it already had.
			if (!extraDesc.equals(""))
			{
				resultDesc1.setText(extraDesc);
			}
			if (linkTarget.equals(""))
			{
				resultDesc2.setVisibility(GONE);
			}
			else
			{
				resultDesc2.setText(linkText);
				// setFlags replaces the whole flag set, which clears anti-aliasing, so the next
				// line turns it back on.
				resultDesc2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				resultDesc2.getPaint().setAntiAlias(true);
				resultDesc2.setOnClickListener(new ShaderCardClickListener(this));
			}
		}
		else
		{
			resultLayout.setBackgroundResource(R.drawable.gs_shader_lose);
			coverView.setVisibility(View.VISIBLE);
			winLayout.setVisibility(View.GONE);
			loseLayout.setVisibility(View.VISIBLE);
		}

	}


	public void setActivity(FragmentActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * Receives the start button's click through StartClickListener; while it is null, the click
	 * does nothing.
	 */
	ICallBack callback;


	public void setCallback(ICallBack<String, String> callBack)
	{
		this.callback = callBack;
	}

	public int randomInt(int min, int max)
	{
		Random random = new Random();
		return (random.nextInt(max)) % (max - min + 1) + min;
	}

	/**
	 * Any exception raised while building the texts or showing the sheet ends in a short toast
	 * instead of propagating.
	 */
	final void shareResult()
	{
		try
		{
			String titleFmt = "人品大爆发！我刚在攻略社区刮出了%s大奖。";
			String title = String.format(titleFmt, prizeName);
			String targetUrl = GSH5Url.getFullUrl("/webapp/you/operations/bonus.html");
			String content = shareMessages[randomInt(0, 2)].replace("{奖品名称}", prizeName);
			String wxTitle = String.format(shareTitles[randomInt(0, 2)], prizeName);
			String qqtitle = String.format("人品大爆发！我刚在攻略社区刮出了%s大奖。", prizeName);

			doShare(title, content, qqtitle, wxTitle, targetUrl, R.drawable.gs_win_shareicon);
		}
		catch (Exception e)
		{
			Toast.makeText(appContext, "无法分享", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	private void doShare(String title, String content, String qqtitle, String wxTitle, String targetUrl, int resourceId)
	{
		// Six entries are filled by fixed index; showShareSheetWithIndex decides which share
		// target reads which slot.
		GSShareHelper.ShareModel[] shareModels = new GSShareHelper.ShareModel[6];
		for (int index = 0; index < 6; index++)
		{
			shareModels[index] = new GSShareHelper.ShareModel();
		}
		Context appContext = GSContextHolder.context;
		try
		{
			shareModels[0].setTitle("");
			shareModels[0].setContent(wxTitle);
			shareModels[1].setTitle(content);
			shareModels[1].setContent(content);
			shareModels[2].setTitle(title);
			shareModels[2].setContent(qqtitle);
			shareModels[3].setTitle(title);
			shareModels[3].setContent(content);
			shareModels[4].setTitle(title);
			shareModels[4].setContent(qqtitle);

			shareModels[5].setTitle("");
			// The last entry carries the title and the link together in its content.
			shareModels[5].setContent(title + "请戳：" + targetUrl);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		GSShareHelper.showShareSheetWithIndex(activity, shareModels, resourceId, targetUrl);
	}
}
