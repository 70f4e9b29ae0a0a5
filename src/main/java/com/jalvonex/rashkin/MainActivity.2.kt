package com.jalvonex.rashkin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.PersonOutline
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.ViewQuilt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private val tabs = listOf("Главная", "Форматы", "Темы", "Моё")
/**
 * Read in parallel with tabs by index in the bottom bar, so both lists need the same order and
 * length.
 */
private val tabIcons = listOf(Icons.Outlined.Home, Icons.Outlined.ViewQuilt, Icons.Outlined.Explore, Icons.Outlined.PersonOutline)

fun openPublicUrl(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (_: ActivityNotFoundException) {
        // Thrown when no installed app handles ACTION_VIEW for this URI. The toast replaces the
        // crash, and nothing else is retried.
        Toast.makeText(context, "Установите браузер или приложение для этой ссылки", Toast.LENGTH_LONG).show()
    }
}

@Composable
fun RashkinApp() {
    val context = LocalContext.current
    // remember keeps a single SharedPreferences lookup for as long as this composable stays in the
    // composition.
    val prefs = remember { context.getSharedPreferences("rashkin_preferences", Context.MODE_PRIVATE) }
    // The set returned by getStringSet must not be changed in place, so toSet takes a copy. The
    // non-null default keeps the !! from failing when the key is absent.
    var interests by remember { mutableStateOf(prefs.getStringSet("interests", emptySet())!!.toSet()) }
    var guests by remember { mutableStateOf(prefs.getStringSet("guests", emptySet())!!.toSet()) }
    var saved by remember { mutableStateOf(prefs.getStringSet("saved", emptySet())!!.toSet()) }

    // rememberSaveable keeps the tab, route and query across configuration changes and process
    // recreation. The preference sets use plain remember and are reread from storage instead.
    var selectedTab by rememberSaveable { mutableStateOf("Главная") }
    var nav by rememberSaveable { mutableStateOf("Главная") }
    var search by rememberSaveable { mutableStateOf("") }
    // Recomputed on every recomposition, so a toggled interest or guest reorders the feed at once.
    val feed = FeedEngine.personalized(RashkinContent.latest, interests, guests)
    // substringAfter returns the whole string when there is no colon, so "Поиск" stays "Поиск" and
    // "tab:Темы" becomes "Темы". Only the text after the first colon is kept, so a title that
    // contains a colon survives whole.
    val subpage = nav.substringAfter(':')

    fun navigate(route: String) {
        nav = route
    }

    fun toggleInterest(key: String) {
        interests = if (interests.contains(key)) interests - key else interests + key
        // Each toggle stores a new set instance rather than mutating the old one. apply writes to
        // disk in the background, while the in-memory state is already updated.
        prefs.edit().putStringSet("interests", interests).apply()
    }

    fun toggleGuest(key: String) {
        guests = if (guests.contains(key)) guests - key else guests + key
        prefs.edit().putStringSet("guests", guests).apply()
    }

    fun toggleSaved(key: String) {
        saved = if (saved.contains(key)) saved - key else saved + key
        prefs.edit().putStringSet("saved", saved).apply()
    }

    // Back leaves a subpage for its tab; from a tab's root it returns to the home tab.
    BackHandler(enabled = nav != selectedTab || selectedTab != "Главная") {
        // Worked example: after tapping Темы, nav is "tab:Темы" and differs from selectedTab. The
        // first Back sets nav to "Темы". The second switches selectedTab and nav to "Главная",
        // where the handler turns off.
        if (nav == selectedTab) selectedTab = "Главная"
        nav = selectedTab
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(title = {
                Text(
                    if (nav in tabs) "RASHKIN" else subpage,
                    fontSize = if (nav in tabs) 22.sp else 17.sp,
                    fontWeight = FontWeight.Black,
                    maxLines = 1,
                )
            }, navigationIcon = {
                when (subpage) {
                    in tabs -> Icon(Icons.Outlined.Menu, null, modifier = Modifier.padding(12.dp).size(24.dp))
                    "Поиск" -> TextButton(onClick = { nav = "tab:$selectedTab" }) { Text("Готово") }
                    else -> TextButton(onClick = { nav = "tab:$selectedTab" }) { Text("Закрыть") }
                }
            }, actions = {
                when (subpage) {
                    in tabs -> {
                        // The route has no colon, so subpage equals it and the top bar switches to
                        // the search actions.
                        IconButton(onClick = { nav = "Поиск" }) { Icon(Icons.Outlined.Search, "Поиск") }
                        IconButton(onClick = { nav = "Уведомления" }) { Icon(Icons.Outlined.Notifications, "Уведомления") }
                    }
                    "Поиск" -> TextButton(onClick = { }, enabled = search.isNotBlank()) { Text("×") }
                    else -> TextButton(onClick = { nav = "tab:$selectedTab" }) { Icon(Icons.Outlined.Close, "Закрыть") }
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = paper),
            )
        },
        bottomBar = {
            if (subpage == "Все темы") return@Scaffold
            NavigationBar(containerColor = paper, tonalElevation = 0.dp) {
                tabs.forEachIndexed { i, item -> NavigationBarItem(selected = selectedTab == item, onClick = { selectedTab = item; nav = "tab:$item" }, icon = { Icon(tabIcons[i], null) }, label = { Text(item, maxLines = 1) }, colors = NavigationBarItemDefaults.colors(indicatorColor = ink, selectedIconColor = paper, selectedTextColor = ink, unselectedIconColor = mutedInk, unselectedTextColor = mutedInk)) }
            }
        },
    ) { p ->
        LazyColumn(Modifier.padding(p), contentPadding = PaddingValues(bottom = 24.dp)) {
            when (subpage) {
                in tabs -> when (selectedTab) {
                    "Главная" -> {
                        // feed.first() throws NoSuchElementException on an empty feed, so the home
                        // tab needs at least one item from FeedEngine.personalized.
                        item { Spacer(Modifier.height(20.dp)); Editorial(feed.first()) { navigate("Статья:${feed.first().title}") }; Spacer(Modifier.height(34.dp)) }
                        // This route lists only items whose fresh flag is false; "Все новые" lists
                        // every item.
                        item { Text("Новые", Modifier.padding(16.dp).clickable { navigate("Все статьи") }, fontSize = 28.sp, fontWeight = FontWeight.Black) }
                        items(feed.take(4)) { CompactArticle(it) { navigate("Статья:${it.title}") } }
                        item { Notice("Свежий pipeline материалов", "/latest", "Материалы magazine.example без автозапуска чтения."); Notice("Свежее интервью", "/interview", "Только внешний переход в браузер."); Spacer(Modifier.height(128.dp)) }
                    }
                    "Форматы" -> item {
                        MiniTitle("Новые форматы")
                        FormatList.forEach { f ->
                            OutlinedButton(onClick = { navigate("Формат:${f.title}") }, modifier = Modifier.fillMaxWidth().padding(16.dp, 0.dp).height(62.dp), shape = RectangleShape) {
                                Text("${f.title} — ${f.question}", Modifier.weight(1f), fontWeight = FontWeight.Bold)
                                // A check replaces the arrow for formats whose title is in guests,
                                // matching what toggleGuest stores.
                                Icon(if (f.title in guests) Icons.Filled.Check else Icons.AutoMirrored.Outlined.ArrowForward, null)
                            }
                        }
                        Spacer(Modifier.height(128.dp))
                    }
                    "Моё" -> item {
                        Column(Modifier.fillMaxSize().padding(24.dp)) {
                            Text("Еще не выбрали", fontSize = 35.sp, fontWeight = FontWeight.Black)
                            Text("Выберите, что вам интересно.", color = mutedInk, fontSize = 20.sp, modifier = Modifier.padding(top = 12.dp))
                            Spacer(Modifier.height(32.dp))
                            Button(onClick = { navigate("Стартовый вопрос") }, modifier = Modifier.fillMaxWidth().height(64.dp), shape = RectangleShape, colors = ButtonDefaults.buttonColors(containerColor = ink)) { Text("Начать", color = paper, fontWeight = FontWeight.Bold) }
                            OutlinedButton(onClick = { navigate("Уведомления") }, modifier = Modifier.fillMaxWidth().height(64.dp), shape = RectangleShape) { Text("Уведомления") }
                            Text("Сохранённое", Modifier.padding(top = 38.dp).clickable { navigate("Сохранённое") }, fontWeight = FontWeight.ExtraBold, fontSize = 24.sp)
                        }
                    }
                    else -> Unit
                }
                "Стартовый вопрос" -> item { OnboardingQuestions("Что сейчас важно?", TopicList) { toggleInterest(it) } }
                "Уведомления" -> item { NotificationPrompt() }
                "Сохранённое" -> {
                    // Inside this branch this local list hides the outer saved set of titles.
                    val saved = listOf(FeedEngine.searchIndex.first().item.let { RashkinItem(it.title, it.category, it.url, it.published, it.length, true) })
                    item { Text("Сохранённое", fontSize = 35.sp, fontWeight = FontWeight.Black, modifier = Modifier.padding(24.dp)) }
                    items(saved) { CompactArticle(it) { navigate("Статья:${it.title}") } }
                }
                "Все статьи", "Все новые" -> { item { Text(subpage, fontSize = 35.sp, fontWeight = FontWeight.Black, modifier = Modifier.padding(24.dp)) }; items(RashkinContent.latest.filter { subpage == "Все новые" || !it.fresh }) { CompactArticle(it) { navigate("Статья:${it.title}") } } }
                "Все темы" -> item { TheMatrixScreen(setOf("Семейства","Дела внутренние","Дела внешние","Переводы","Мир"), { navigate("tab:$selectedTab") }) { navigate(it) } }
                "Поиск" -> item { SearchSurface(search, FeedEngine.searchIndex, { search = it }) { navigate("Статья:${it.item.title}") } }
                else -> when {
                    subpage.startsWith("Статья:") -> item {
                        // When search finds nothing, a placeholder item titled from the route,
                        // with empty url and dates, is shown instead of failing.
                        val item = FeedEngine.search(subpage.substringAfter(':')).firstOrNull()?.item ?: RashkinItem(subpage.substringAfter(':'), "Статья", "", "", "")
                        ArticleScreen(item, saved.contains(item.title), { toggleSaved(item.title) }, { navigate("Статья:$it") }) { navigate(it) }
                    }
                    // first throws NoSuchElementException when no format has that title, so this
                    // route must carry an existing FormatList title.
                    subpage.startsWith("Формат:") -> item { FormatScreen(FormatList.first { it.title == subpage.substringAfter(':') }, FormatList.first { it.title == subpage.substringAfter(':') }.title in guests, { toggleGuest(FormatList.first { it.title == subpage.substringAfter(':') }.title) }) { navigate("tab:$selectedTab") } }
                    else -> item { EmptyState("В этом экземпляре нет такой страницы") }
                }
            }
        }
    }
}
