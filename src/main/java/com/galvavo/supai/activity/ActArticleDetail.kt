/*
 * Shows one article: its page is loaded into a WebView, and a comment list plus a like button sit
 * alongside it. initDefaultView reads the id, title and url from the intent, then asks the
 * presenter for comments, article data and collectArticle. The presenter answers through
 * showArticleDetail, refreshItem, onLikeSuccess and onCommentSuccess. Like state lives locally in
 * article and the adapter items, and is flipped only after a success callback. Commenting and
 * liking first check login and open OneKeyLoginHelper otherwise.
 */
package com.galvavo.supai.activity

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommentAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ArticleDetailContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ArticleDetailBean
import com.galvavo.supai.model.CommentBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.ArticleDetailPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_article_detail.*

/**
 * 资讯详情
 */
class ActArticleDetail : BaseKtActivity<ArticleDetailContract.View2, ArticleDetailPresenter>(),
	ArticleDetailContract.View2 {
	// Stays 0 when the intent has no "id"; initDefaultView then finishes the screen.
	private var articleId: Int = 0
	private lateinit var adapter: CommentAdapter
	// Null until showArticleDetail runs, so clicks on the article like button do nothing before
	// that.
	private var article: ArticleDetailBean? = null

	// Runs before loadUrl in initDefaultView, so these settings already apply to the first page
	// load.
	private fun initWebView() {
		val webSettings = webView.settings
		// 设置WebView属性，能够执行Javascript脚本
		webSettings.textZoom = 100
		webSettings.javaScriptCanOpenWindowsAutomatically = true
		webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
		webSettings.javaScriptEnabled = true
		webSettings.domStorageEnabled = true
		webSettings.databaseEnabled = true
		webSettings.setAppCachePath(PboApplication.context.cacheDir.absolutePath)
		webSettings.allowFileAccess = true
		webSettings.setAppCacheEnabled(true)
		webSettings.builtInZoomControls = false
		webSettings.setSupportZoom(false)
		webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
		webSettings.useWideViewPort = true

		// A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
		// to another app.
		webView.webViewClient = WebViewClient()

		webView.webChromeClient = ArticleWebChromeClient(this, webView)
	}

	// Adds a 2dp horizontal bar pinned to the top of the WebView and drives it from page load
	// progress.
	class ArticleWebChromeClient(actArticleDetail: ActArticleDetail, webView: WebView) : WebChromeClient() {
		private var activity: ActArticleDetail? = actArticleDetail
		/**
		 * The horizontal style attribute makes the bar draw its progress value as a filled strip.
		 */
		private var progressBar: ProgressBar? = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)

		init {
			val layoutParams = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				ResourceUtils.dpToPx(2f)
			)
			layoutParams.gravity = Gravity.TOP
			progressBar?.layoutParams = layoutParams
			progressBar?.progressDrawable = ContextCompat.getDrawable(activity!!, R.drawable.web_progress)
			progressBar?.visibility = View.GONE
			webView.addView(progressBar)
		}

		override fun onProgressChanged(view: WebView?, newProgress: Int) {
			// For example, progress 40 shows the bar at 40 and progress 100 hides it again.
			if (newProgress == 100) {
				progressBar?.visibility = View.GONE
			} else {
				progressBar?.visibility = View.VISIBLE
				progressBar?.progress = newProgress
			}
			super.onProgressChanged(view, newProgress)
		}
	}

	private fun launchLogin() {
		OneKeyLoginHelper.getInstance().setActivity(this@ActArticleDetail)
			.startAuthCheck()
	}


	override fun initPresenter(): ArticleDetailPresenter? {
		return ArticleDetailPresenter()
	}

	override fun hideLoading() {
		hintWaitLoadingDialog()
	}

	override fun initDefaultView() {
		// An id of 0 or less, or a blank title, closes the screen; url is optional and only loaded
		// when present.
		articleId = intent.getIntExtra("id", 0)
		val title = intent.getStringExtra("title")
		val url = intent.getStringExtra("url")
		if (articleId <= 0 || StringUtils.isBlankOrNull(title)) {
			finish()
			return
		}

		initWhiteControlTitle(title!!)
		adapter = CommentAdapter(recyclerView)
		RecyclerViewUtil.getInstance().setupVerticalLayout(recyclerView)
		recyclerView.adapter = adapter
		initWebView()
		url?.run {
			webView.loadUrl(this)
		}
		// These three requests start together, so their callbacks may arrive in any order.
		presenter?.loadCommentList(articleId)
		presenter?.loadArticle(articleId)
		presenter?.collectArticle(articleId)
	}

	override fun initListener() {

		titlebar_left_btn.clickWithTrigger {
			finish()
		}

		// Returns false on every path, so the keyboard's default handling of the action still
		// runs.
		etComment.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_SEND) {
				if (!UserInfoUtils.isLogin()) {
					launchLogin()
					return@setOnEditorActionListener false
				}
				if (!StringUtils.isBlankOrNull(etComment.text.toString())) {
					// The text is trimmed before sending; the input is cleared only later, in
					// onCommentSuccess.
					presenter?.sendComment(articleId, etComment.text.toString().trim())
				} else {
					ToastUtils2.showLong("评论内容不能为空")
				}
			}
			return@setOnEditorActionListener false
		}

		// position indexes adapter.data directly; the flag passed is 1 to like and 0 to unlike.
		adapter.setOnItemChildClickListener { _, view, position ->
			if (CollectionUtil.isCollectionEmpty(adapter.data)) {
				return@setOnItemChildClickListener
			}
			val item = adapter.data[position] as CommentBean
			when (view.id) {
				R.id.ivZan -> {
					if (!UserInfoUtils.isLogin()) {
						launchLogin()
						return@setOnItemChildClickListener
					}
					// isLike 0 sends likeComment(pkid, 1, position); any other value sends 0.
					if (item.isLike == 0) { //没点赞
						presenter?.likeComment(item.pkid, 1, position)
					} else {
						presenter?.likeComment(item.pkid, 0, position)
					}
				}
				else -> {
				}
			}
		}

		idIvZan.clickWithTrigger {
			if (!UserInfoUtils.isLogin()) {
				launchLogin()
				return@clickWithTrigger
			}
			article?.let {
				if (it.isLike == 0) { //没点赞
					presenter?.likeArticle(articleId, 1)
				} else {
					presenter?.likeArticle(articleId, 0)
				}
			}
		}

	}

	// Either argument may be null: the message becomes a toast and the throwable is reported
	// separately.
	override fun loadDataError(msg: String?, throwable: Throwable?) {
		msg?.also {
			MyToastUtils.toastLong(it)
		}
		throwable?.also {
			AnalyticsUtils.reportException(this, it)
		}
	}

	// Flips the row's isLike locally (0 to 1, any other value to 0) and redraws only that row.
	override fun refreshItem(position: Int) {
		if (CollectionUtil.isCollectionEmpty(adapter.data)) {
			return
		}
		val commentBean = adapter.data[position] as CommentBean
		commentBean.isLike = if (commentBean.isLike == 0) 1 else 0
		adapter.notifyItemChangedWrapper(position)
	}

	override fun getContentLayoutId(): Int {
		return R.layout.act_article_detail
	}

	// The WebView is removed from its parent and its children before destroy is called.
	override fun onDestroy() {
		super.onDestroy()
		webView?.clearCache(true)
		webView?.clearFormData()

		cacheDir.delete()
		val cookieManager = CookieManager.getInstance()
		cookieManager.removeSessionCookies(null)
		cookieManager.removeAllCookies(null)
		cookieManager.flush()

		(webView.parent as ViewGroup).removeView(webView)
		webView?.removeAllViews()

		webView?.destroy()
	}

	override fun getPageStatisticsName(): String? {
		return "新闻资讯详情"
	}


	override fun showArticleDetail(result: ArticleDetailBean) {
		article = result
		// Picks the red icon only for isLike 1; every other value shows the black one.
		if (article?.isLike == 1) {
			idIvZan.setImageResource(R.mipmap.icon_red_zan)
		} else {
			idIvZan.setImageResource(R.mipmap.icon_black_zan)
		}
		// An empty or absent remark list leaves the current adapter data as it is.
		if (!CollectionUtil.isCollectionEmpty(result.newsRemarkListVOS)) {
			adapter.data = result.newsRemarkListVOS
		}
	}

	// Clears the input, calls collectArticle again for the same id, and posts MyEvent(106) to
	// EventBus subscribers.
	override fun onCommentSuccess() {
		etComment.setText("")
		presenter?.collectArticle(articleId)
		EventBus.getDefault().post(MyEvent(106))
	}

	override fun onLikeSuccess() {
		article?.let {
			// Flips the like state only after the server reports success, then redraws the icon
			// from the new value.
			it.isLike = if (it.isLike == 0) 1 else 0
			if (it.isLike == 1) {
				idIvZan.setImageResource(R.mipmap.icon_red_zan)
			} else {
				idIvZan.setImageResource(R.mipmap.icon_black_zan)
			}
		}
	}


	override fun showLoading() {
		showWaitLoadingDialog()
	}
}
