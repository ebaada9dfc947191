/*
 * Robolectric tests of the lessons list and detail screens. They build each row through the
 * adapter, read its texts, switch tabs, click rows and check the intent and detail screen that
 * follow. Rows are rebuilt on every call, so each read sees the adapter's current items.
 */
package com.belnoren.comp.app

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belnoren.comp.app.presentation.activities.DetailItemActivity
import com.belnoren.comp.app.presentation.activities.ListActivity
import com.google.gson.Gson
import entities.Lesson
import entities.LessonItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LessonsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh list activity.
     */
    private val list = Robolectric.buildActivity(ListActivity::class.java).setup().get()
    private val lessonsView = list.findViewById<RecyclerView>(R.id.rvLessons)

    // Each row of the list as the adapter makes and binds it
    private fun rows(): List<RecyclerView.ViewHolder> = (0 until lessonsView.adapter!!.itemCount).map { position ->
        val adapter = lessonsView.adapter!!
        // Creating and binding holders directly, outside RecyclerView layout, reads rows that
        // would be off screen too.
        adapter.createViewHolder(lessonsView, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    private fun rowTexts() = rows().map { shownTexts(it.itemView).joinToString(" ") }

    @Test
    fun tabsShowTheirLessonsGroupedAndNumbered() {
        // The Starter tab is shown first, with headers and with lesson numbers that restart at 1
        // in each category.
        assertEquals(
            listOf("First steps", "1 Turning the computer on", "2 Using the mouse", "Files", "1 Making a folder", "2 Copying a file"),
            rowTexts()
        )
        // Only headers after the first have a divider
        assertEquals(listOf(View.GONE, View.VISIBLE), rows().filter { it.itemViewType == R.layout.item_header }
            .map { it.itemView.findViewById<View>(R.id.viewDivider).visibility })

        list.findViewById<View>(R.id.tvTabPro).performClick()
        assertEquals(
            listOf("Networks", "1 What an IP address is", "2 Setting up Wi-Fi", "Security", "1 Strong passwords", "2 Backups"),
            rowTexts()
        )
        // The selector is constrained to sit below the tab that was clicked.
        assertEquals(R.id.tvTabPro, (list.findViewById<View>(R.id.viewSelector).layoutParams as ConstraintLayout.LayoutParams).topToBottom)

        list.findViewById<View>(R.id.tvStarterTab).performClick()
        // Row 1 is Starter's again, so going back replaces the Pro rows instead of appending after
        // them.
        assertEquals("1 Turning the computer on", rowTexts()[1])
    }

    @Test
    fun lessonClickOpensItsDetailAndBackClosesIt() {
        // Row 0 is a header, so its click starts no activity.
        rows()[0].itemView.performClick()
        assertEquals(null, shadowOf(list).nextStartedActivity)

        // Row 5 is the second lesson of Files. Its number 2 and its lesson travel as JSON under
        // detail_screen.
        rows()[5].itemView.performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(DetailItemActivity::class.java.name, intent.component?.className)
        val lesson = Gson().fromJson(intent.getStringExtra("detail_screen"), Lesson::class.java)
        assertEquals(Lesson(2, LessonItem(0, "Files", "Copying a file", "5 min",
            "Select the file, press Ctrl+C, open the other folder and press Ctrl+V.")), lesson)

        val detail = Robolectric.buildActivity(DetailItemActivity::class.java, intent).setup().get()
        // The expected texts are in layout order: the back label, then number, name, category,
        // read time and content.
        assertEquals(
            listOf("Back", "2", "Copying a file", "Files", "5 min", lesson.lessonModel.content),
            shownTexts(detail.window.decorView.findViewById(android.R.id.content))
        )
        detail.findViewById<View>(R.id.flArrowBack).performClick()
        assertTrue(detail.isFinishing)
    }
}
