/*
 * Builds its layout in code: a list filling the space above an input bar. When the view is
 * created, it reads the peer id and chat type from its arguments, gets or creates the SDK
 * conversation, marks it read, loads the messages and registers a message listener. onDestroyView
 * removes that listener. refreshMessages is the one path that reloads the whole list from the
 * conversation and scrolls to the end. Incoming messages for this peer, each send and each send
 * result all trigger it on the UI thread. Each row is drawn by a presenter chosen from the
 * message's type.
 */
package com.galvavo.supai.chat.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.easeui.widget.presenter.EaseChatBigExpressionPresenter
import com.galvavo.supai.view.easeui.widget.presenter.EaseChatRowPresenter
import com.galvavo.supai.view.easeui.widget.presenter.EaseChatTextPresenter
import com.galvavo.supai.view.easeui.widget.presenter.SpChatCustomerServicePresenter
import com.galvavo.supai.view.easeui.widget.presenter.SpChatJobPoolDetailPresenter
import com.galvavo.supai.view.easeui.widget.presenter.SpChatJobTextPresenter
import com.galvavo.supai.view.easeui.widget.presenter.SpChatSystemWarnPresenter
import com.hyphenate.EMCallBack
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage

/**
 * The chat page inside ActHuanXinChat: the conversation with arguments "userId" (chatType 1 = one
 * to one, 2 = group) as a list of chat rows, and an input line that sends text messages.
 */
class HuanXinChatFragment : Fragment() {

    /**
     * Null until onViewCreated reads the arguments. It is then passed unchanged to getConversation
     * and createTxtSendMessage.
     */
    private var toChatUsername: String? = null
    private var chatType = 1
    private var conversation: EMConversation? = null
    /**
     * The list behind the adapter. It is only ever cleared and refilled, in refreshMessages.
     */
    private val messages = ArrayList<EMMessage>()
    private lateinit var listView: ListView
    private lateinit var adapter: MessageAdapter

    private val messageListener = object : EMMessageListener {
        // The refresh is posted to the UI thread because it touches the adapter and the ListView.
        // If the fragment has no activity, the refresh is skipped.
        override fun onMessageReceived(list: MutableList<EMMessage>?) {
            // Only messages of this conversation are shown; the rest stay for the message tab.
            val mine = list?.filter { it.conversationId() == toChatUsername } ?: return
            if (mine.isNotEmpty()) {
                activity?.runOnUiThread { refreshMessages() }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        listView = ListView(context)
        listView.divider = null
        // Always-scroll transcript mode keeps the list pinned to the bottom as rows are added.
        listView.transcriptMode = ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL
        root.addView(listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        val inputBar = LinearLayout(context)
        inputBar.orientation = LinearLayout.HORIZONTAL
        inputBar.gravity = Gravity.CENTER_VERTICAL
        val editText = EditText(context)
        inputBar.addView(editText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val sendButton = Button(context)
        sendButton.text = "发送"
        inputBar.addView(sendButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(inputBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        sendButton.setOnClickListener {
            val content = editText.text.toString()
            // Input that StringUtils.isBlankOrNull rejects is not sent, and the field keeps its
            // text. Accepted content is sent as typed, without trimming.
            if (!StringUtils.isBlankOrNull(content)) {
                sendTextMessage(content)
                editText.setText("")
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toChatUsername = arguments?.getString("userId")
        // Missing arguments or a missing key fall back to 1, one-to-one chat.
        chatType = arguments?.getInt("chatType", 1) ?: 1
        adapter = MessageAdapter()
        listView.adapter = adapter
        // Any chatType other than 2 is treated as a one-to-one chat.
        val type = if (chatType == 2) EMConversation.EMConversationType.GroupChat else EMConversation.EMConversationType.Chat
        // The true flag asks the SDK to create the conversation if it does not exist yet.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true)
        conversation?.markAllMessagesAsRead()
        refreshMessages()
        // The listener is registered only after the first load, when the adapter and conversation
        // are ready.
        EMClient.getInstance().chatManager().addMessageListener(messageListener)
    }

    override fun onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener)
        super.onDestroyView()
    }

    /**
     * Reloads everything rather than appending, and marks the conversation read each time, since
     * the shown messages count as seen.
     */
    private fun refreshMessages() {
        messages.clear()
        conversation?.let {
            it.markAllMessagesAsRead()
            messages.addAll(it.allMessages)
        }
        adapter.notifyDataSetChanged()
        if (messages.isNotEmpty()) {
            // Selects the last row. For example, 12 messages select position 11.
            listView.setSelection(messages.size - 1)
        }
    }

    private fun sendTextMessage(content: String) {
        // The message is created as a one-to-one message; group chats change its type on the next
        // line.
        val message = EMMessage.createTxtSendMessage(content, toChatUsername)
        if (chatType == 2) {
            message.chatType = EMMessage.ChatType.GroupChat
        }
        // Both success and failure refresh the list so the row can show the new send status. The
        // refresh is posted to the UI thread as in the listener.
        message.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                activity?.runOnUiThread { refreshMessages() }
            }

            override fun onError(code: Int, error: String?) {
                activity?.runOnUiThread { refreshMessages() }
            }

            override fun onProgress(progress: Int, status: String?) {
            }
        })
        EMClient.getInstance().chatManager().sendMessage(message)
        // Refreshes right after handing the message to the SDK, and again when the status callback
        // arrives.
        refreshMessages()
    }

    /**
     * Called by the activity's back handling, which does not call super: leaving the chat closes
     * the screen.
     */
    fun onBackPressed() {
        // Leaving the chat closes the whole hosting activity.
        activity?.finish()
    }

    private inner class MessageAdapter : BaseAdapter() {
        override fun getCount() = messages.size

        override fun getItem(position: Int) = messages[position]

        override fun getItemId(position: Int) = position.toLong()

        /**
         * Must equal the number of distinct values from getItemViewType, 0 to 5, because ListView
         * keeps one recycle pool per type.
         */
        override fun getViewTypeCount() = 6

        /**
         * 0 text, 1 big expression; the service's own rows: chat_sp_type 10001 job (invitation to
         * quote), 10002 pool job, 10003 customer service; 5 a system notice (with BtnType).
         */
        override fun getItemViewType(position: Int): Int {
            val message = messages[position]
            // The big-expression flag is checked first and wins. For example, a message with this
            // flag and chat_sp_type 10002 gets type 1.
            if (message.getBooleanAttribute(Constants.MESSAGE_ATTR_IS_BIG_EXPRESSION, false)) return 1
            return when (message.getIntAttribute("chat_sp_type", -1)) {
                10001 -> 2
                10002 -> 3
                10003 -> 4
                else -> if (message.getIntAttribute("BtnType", -1) != -1) 5 else 0
            }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val message = messages[position]
            // A recycled row carries its presenter as its tag. ListView only passes back rows of
            // the same view type, so the presenter matches this message's type.
            var presenter = convertView?.tag as? EaseChatRowPresenter
            var row = convertView
            if (presenter == null || row == null) {
                presenter = when (getItemViewType(position)) {
                    1 -> EaseChatBigExpressionPresenter()
                    2 -> SpChatJobTextPresenter()
                    3 -> SpChatJobPoolDetailPresenter()
                    4 -> SpChatCustomerServicePresenter()
                    // Only the system-notice presenter receives the peer id.
                    5 -> SpChatSystemWarnPresenter(toChatUsername)
                    else -> EaseChatTextPresenter()
                }
                row = presenter.createChatRow(requireContext(), message, position, this)
                row.tag = presenter
            }
            // Binds the current message on both new and recycled rows.
            presenter.setup(message, position)
            return row!!
        }
    }
}
