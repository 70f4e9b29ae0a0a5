package com.jalvonex.rashkin

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * These strings are both the tab labels and the page ids that currentPage is compared with, so
 * renaming one changes which pages count as main tabs.
 */
private val mainTabs = listOf("Главная", "Форматы", "Темы", "Моё")

@Composable
private fun TopBarLeadingIcon(
    currentTab: MutableState<String>,
    currentPage: MutableState<String>
) {
    // Pages outside the main tabs get a button back to the current tab's page
    if (currentPage.value !in mainTabs) {
        // Back goes to the current tab's own page, not to the previous page, and leaves the tab
        // unchanged.
        IconButton(
            onClick = {
                currentPage.value = currentTab.value
            }
        ) {
            Icon(Icons.Outlined.ArrowBack, contentDescription = "Назад")
        }
    } else {
        // A lime dot takes the leading slot on main-tab pages instead.
        Box(
            modifier = Modifier
                .padding(start = 20.dp)
                .size(10.dp)
                .background(lime, CircleShape)
        )
    }
}

@Composable
private fun RowScope.TopBarActions(currentTab: MutableState<String>) {
    IconButton(
        onClick = {
            navigate(currentTab, "Найти у Рашкина")
        }
    ) {
        Icon(Icons.Outlined.Search, contentDescription = "Найти у Рашкина")
    }
    IconButton(
        onClick = {
            navigate(currentTab, "О проекте")
        }
    ) {
        Icon(Icons.Outlined.Info, contentDescription = "О проекте")
    }
}

@Composable
private fun BottomBar(
    currentTab: MutableState<String>,
    currentPage: MutableState<String>
) {
    NavigationBar(
        containerColor = Color.White,
        tonalElevation = 0.dp
    ) {
        BottomBarItems(currentTab, currentPage)
    }
}

@Composable
private fun RowScope.BottomBarItems(
    currentTab: MutableState<String>,
    currentPage: MutableState<String>
) {
    // Test tags come from list order (tab_0 to tab_3), so reordering mainTabs changes them.
    mainTabs.forEachIndexed { index, tab ->
        val selected = currentTab.value == tab
        // tabIcons is read by tab position, so it needs an entry for every tab, in the same order,
        // or this throws IndexOutOfBoundsException.
        val icon = tabIcons[index]
        // Setting the page as well as the tab means tapping the already selected tab leaves a
        // sub-page and returns to that tab's own page.
        NavigationBarItem(
            selected = selected,
            onClick = {
                currentTab.value = tab
                currentPage.value = tab
            },
            icon = {
                Icon(icon, contentDescription = null)
            },
            modifier = Modifier.testTag("tab_$index"),
            label = { Text(tab) },
            colors = NavigationBarItemDefaults.colors(
                indicatorColor = lime
            )
        )
    }
}

@Composable
private fun PageContent(
    page: MutableState<String>,
    preferences: SharedPreferences,
    entries: List<Any>,
    firstState: MutableState<String>,
    text: String,
    secondState: MutableState<String>,
    thirdState: MutableState<String>,
    fourthState: MutableState<String>,
    contentPadding: PaddingValues
) {
    // Each page gets its own list state
    key(page.value) {
        // The outer padding keeps the list clear of the surrounding bars, while the inner padding
        // scrolls with the items.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .testTag("page"),
            contentPadding = PaddingValues(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            lazyPageContent(
                entries,
                page,
                preferences,
                secondState,
                thirdState,
                fourthState,
                firstState,
                text,
                this
            )
        }
    }
}
