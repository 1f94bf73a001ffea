/*
 * Shows a dialog with a list of tappable action rows and a cancel button. Builder collects a row
 * (name plus optional text color) and a callback for each addItem call, and create() hands the
 * builder to the dialog. When the view is created, the rows are copied into the inner RecyclerView
 * adapter. Tapping a row calls the callback at the same index with this dialog. On dismiss, the
 * builder's lists and the adapter's list are cleared, so a builder's rows last for one showing.
 */
package com.brivatix.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.R
import com.brivatix.ui.databinding.DialogCustomActionBinding

/**
 * builder is null when the dialog is constructed without arguments. In that case the gravity falls
 * back to center and the list has no rows or callbacks.
 */
class ActionCustomDialog(private val builder: Builder? = null) : BasicDialog(builder?.fragmentManager) {

    private lateinit var mViewBinding: DialogCustomActionBinding

    private var mAdapter: ActionCustomAdapter? = null

    class Builder(
        val fragmentManager: FragmentManager
    ) {

        internal var gravity: Int? = null

        internal var items = ArrayList<ActionCustomItem>()
        /**
         * listeners[i] belongs to items[i]. Both addItem overloads append to both lists at once,
         * which keeps the indexes aligned.
         */
        internal val listeners = ArrayList<(BasicDialog) -> Unit>()

        fun addItem(name: String, color: Int, callback: (BasicDialog) -> Unit): Builder {
            items.add(ActionCustomItem(name, color))
            listeners.add(callback)
            return this
        }

        /**
         * Stores a null color, so binding leaves the row's text color as it is.
         */
        fun addItem(name: String, callback: (BasicDialog) -> Unit): Builder {
            items.add(ActionCustomItem(name, null))
            listeners.add(callback)
            return this
        }

        /**
         * 构建 ActionCustomDialog
         */
        fun create(): ActionCustomDialog {
            return ActionCustomDialog(this)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogCustomActionBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onCustomWindow(window: Window) {
        window.attributes.also {
            // A builder with null gravity, or no builder at all, gives Gravity.CENTER.
            it.gravity = builder?.gravity ?: Gravity.CENTER
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning the modified params back to the window is what makes it apply them.
            window.attributes = it
        }
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Runs from BasicDialog.onDismiss. Clearing the adapter list and notifying it empties the
     * visible rows.
     */
    override fun onDialogHidden() {
        builder?.listeners?.clear()
        builder?.items?.clear()
        mAdapter?.list?.clear()
        mAdapter?.notifyDataSetChanged()

    }

    override fun onDimAmount(): Float? {
        return null
    }

    override fun onDialogShowing() {
    }

    override fun onStyle(): Int? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rows stack vertically, one action per line, above the cancel button.
        mViewBinding.contentView.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = ActionCustomAdapter()
        // Copies the items into the adapter's own list. Clearing builder.items afterwards does not
        // touch it. A dialog the system recreates has no builder, so it shows no rows.
        builder?.let { mAdapter?.list?.addAll(it.items) }
        mViewBinding.contentView.adapter = mAdapter
        mViewBinding.cancel.setOnClickListener { safeDismiss() }
    }

    inner class ActionCustomAdapter : RecyclerView.Adapter<ActionCustomAdapter.ActionCustomAdapterHolder>() {

        val list = java.util.ArrayList<ActionCustomItem>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionCustomAdapterHolder {
            return ActionCustomAdapterHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.dialog_custom_action_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ActionCustomAdapterHolder, position: Int) {
            val item = list[position]
            (holder.itemView as TextView).text = item.name ?: ""
            // A null color skips setTextColor.
            item.color?.let { (holder.itemView as TextView).setTextColor(it) }
            holder.itemView.setOnClickListener {
                // The position captured at bind time selects the callback, so tapping the third
                // row calls the third callback added.
                builder?.listeners?.get(position)?.invoke(this@ActionCustomDialog)
            }
        }

        inner class ActionCustomAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }

}
