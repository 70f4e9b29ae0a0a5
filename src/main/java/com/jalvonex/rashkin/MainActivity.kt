/*
 * Runs the app's main Compose screen, whose pages are picked by a plain string route. RashkinApp
 * loads interests, followed guests and saved episode ids from one SharedPreferences file into
 * state, keeps the selected tab and current route in saveable state, and filters the personalized
 * feed from them. A route is a tab name, a prefixed form such as "topic:…" or "guest:…", or a page
 * title; the top bar, Back handling, bottom bar and list content all read it. Toggle helpers
 * change a state set and write it back under the key RashkinApp reads; episode cards open the
 * in-app player or an external link.
 */
package com.jalvonex.rashkin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Bookmark
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material.icons.outlined.PersonOutline
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.ViewQuilt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Hosts the whole UI; enableEdgeToEdge is called before setContent so the composed content is laid
 * out behind the system bars.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent(content = mainContent)
    }
}

private val mainContent: @Composable () -> Unit
    get() = ComposableSingletons_MainActivityKt.themedApp

/**
 * Tab names double as route strings and as the shown labels; RashkinApp checks nav against this
 * list to choose between the brand title and the subpage name.
 */
private val tabs = listOf("Главная", "Форматы", "Темы", "Моё")
/**
 * Matched to mainTabs by index in BottomBarItems, so the order must follow the tab order and the
 * list must have at least as many entries.
 */
private val tabIcons = listOf(Icons.Outlined.Home, Icons.Outlined.ViewQuilt, Icons.Outlined.Explore, Icons.Outlined.PersonOutline)

/**
 * Opens any URL through an ACTION_VIEW intent. When no installed app can handle it, startActivity
 * throws ActivityNotFoundException and the user gets a long toast instead; other exceptions are
 * not caught here.
 */
fun openPublicUrl(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (_: ActivityNotFoundException) {
        Toast.makeText(context, "Установите браузер или приложение для этой ссылки", Toast.LENGTH_LONG).show()
    }
}

@Composable
fun RashkinApp() {
    val context = LocalContext.current
    // Fetched once and reused across recompositions. The keys read below must stay equal to the
    // keys toggleInterest, toggleGuest and toggleSaved write, or choices would not come back on
    // the next launch.
    val prefs = remember { context.getSharedPreferences("rashkin_preferences", Context.MODE_PRIVATE) }
    // getStringSet is nullable in the Java API, hence !!. toSet copies the result, so later + and
    // - build new sets and never change the instance SharedPreferences holds. These use plain
    // remember; after the activity is recreated they are read again from prefs, which already has
    // every change because each toggle writes straight through.
    val interestsState = remember { mutableStateOf(prefs.getStringSet("interests", emptySet())!!.toSet()) }
    val guestsState = remember { mutableStateOf(prefs.getStringSet("guests", emptySet())!!.toSet()) }
    val savedState = remember { mutableStateOf(prefs.getStringSet("saved", emptySet())!!.toSet()) }
    val interests by interestsState
    val guests by guestsState

    // Unlike the preference sets, tab, route and search text use rememberSaveable so they survive
    // rotation and process recreation. tabState is the highlighted bottom tab; navState is the
    // route actually shown, which may be a subpage under that tab.
    val tabState = rememberSaveable { mutableStateOf("Главная") }
    val navState = rememberSaveable { mutableStateOf("Главная") }
    val searchState = rememberSaveable { mutableStateOf("") }
    var selectedTab by tabState
    var nav by navState
    // Recomputed on each recomposition of RashkinApp from the whole latest list; it reads
    // interests and guests through state, so toggling either rebuilds it. With both sets empty the
    // feed is empty, not the whole archive.
    val feed = FeedEngine.personalized(RashkinContent.latest, interests, guests)
    // substringAfter returns the whole string when there is no colon, so "Темы" stays "Темы" and
    // "topic:Трамп" becomes "Трамп". Only the text after the first colon is kept, so a title that
    // contains a colon survives whole.
    val subpage = nav.substringAfter(':')

    // Back leaves a subpage for its tab; from a tab's root it returns to the home tab.
    BackHandler(enabled = nav != selectedTab || selectedTab != "Главная") {
        // Worked example: on a topic page opened from Темы, nav is "topic:…" and differs from
        // selectedTab. The first Back sets nav to "Темы". The second switches selectedTab and nav
        // to "Главная", where the handler turns off.
        if (nav == selectedTab) selectedTab = "Главная"
        nav = selectedTab
    }

    // The title shows the brand at 22 sp on a tab root and the subpage text at 17 sp elsewhere,
    // cut to one line. The bottom bar is left out on the "Все темы" page, and the scaffold padding
    // goes to PageContent so the list is not hidden under the bars.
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
                TopBarLeadingIcon(tabState, navState)
            }, actions = {
                TopBarActions(navState)
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = paper),
            )
        },
        bottomBar = {
            if (subpage == "Все темы") return@Scaffold
            BottomBar(tabState, navState)
        },
    ) { padding ->
        PageContent(navState, prefs, feed, searchState, subpage, savedState, interestsState, guestsState, padding)
    }
}

/**
 * Changes only the route, never the selected tab, so Back or the top-bar arrow afterwards returns
 * to the root of the tab the user came from.
 */
fun navigate(state: MutableState<String>, route: String) {
    var nav by state
    nav = route
}

/**
 * Flips one key's membership and writes the whole set back. The state is assigned first so the UI
 * recomposes at once, and apply() saves in the background. Example: {"A"} toggled with "B" becomes
 * {"A","B"}; toggling "A" then leaves {"B"}.
 */
fun toggleInterest(prefs: SharedPreferences, state: MutableState<Set<String>>, key: String) {
    var interests by state
    interests = if (interests.contains(key)) interests - key else interests + key
    prefs.edit().putStringSet("interests", interests).apply()
}

/**
 * Same flip-and-persist on the "guests" key; GuestCard passes the guest's name, so follows are
 * stored by name.
 */
fun toggleGuest(prefs: SharedPreferences, state: MutableState<Set<String>>, key: String) {
    var guests by state
    guests = if (guests.contains(key)) guests - key else guests + key
    prefs.edit().putStringSet("guests", guests).apply()
}

/**
 * Same again on the "saved" key; the save callback built in episodeCardContent hands over
 * episode.id, and EpisodeBookmarkIcon checks the set by id.
 */
fun toggleSaved(prefs: SharedPreferences, state: MutableState<Set<String>>, key: String) {
    var saved by state
    saved = if (saved.contains(key)) saved - key else saved + key
    prefs.edit().putStringSet("saved", saved).apply()
}

/**
 * Same names in the same order as tabs; the back arrow and bottom bar test against this list while
 * RashkinApp tests against tabs, so both must change together.
 */
private val mainTabs = listOf("Главная", "Форматы", "Темы", "Моё")

/**
 * Shows a back arrow only on routes that are not a tab root. Pressing it jumps straight to the
 * current tab's root, as there is no history stack, so a route two steps deep also returns in one
 * press.
 */
@Composable
private fun TopBarLeadingIcon(
    currentTab: MutableState<String>,
    currentPage: MutableState<String>
) {
    // Pages outside the main tabs get a button back to the current tab's page
    if (currentPage.value !in mainTabs) {
        IconButton(
            onClick = {
                currentPage.value = currentTab.value
            }
        ) {
            Icon(Icons.Outlined.ArrowBack, contentDescription = "Назад")
        }
    } else {
        // On tab roots a small lime dot fills the navigation slot and takes no clicks.
        Box(
            modifier = Modifier
                .padding(start = 20.dp)
                .size(10.dp)
                .background(lime, CircleShape)
        )
    }
}

/**
 * Both actions set the route and leave the tab as it is, so leaving search or the about page lands
 * back on the tab that was open.
 */
@Composable
private fun RowScope.TopBarActions(currentPage: MutableState<String>) {
    IconButton(
        onClick = {
            navigate(currentPage, "Найти у Рашкина")
        }
    ) {
        Icon(Icons.Outlined.Search, contentDescription = "Найти у Рашкина")
    }
    IconButton(
        onClick = {
            navigate(currentPage, "О проекте")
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
    // Tapping a tab sets both tab and route, so tapping the tab already selected also resets a
    // subpage to that tab's root. The test tag comes from the index, e.g. "tab_0" for the first
    // tab.
    mainTabs.forEachIndexed { index, tab ->
        val selected = currentTab.value == tab
        val icon = tabIcons[index]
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

/**
 * Forwards its arguments to rashkinLazyColumnContent on the given scope; PageContent calls it with
 * entries as the personalized feed and text as the route's subpage name.
 */
fun lazyPageContent(
    entries: List<Episode>,
    page: MutableState<String>,
    preferences: SharedPreferences,
    saved: MutableState<Set<String>>,
    interests: MutableState<Set<String>>,
    guests: MutableState<Set<String>>,
    query: MutableState<String>,
    text: String,
    scope: LazyListScope,
) = scope.rashkinLazyColumnContent(entries, page, preferences, saved, interests, guests, query, text)

@Composable
private fun PageContent(
    page: MutableState<String>,
    preferences: SharedPreferences,
    entries: List<Episode>,
    query: MutableState<String>,
    text: String,
    saved: MutableState<Set<String>>,
    interests: MutableState<Set<String>>,
    guests: MutableState<Set<String>>,
    contentPadding: PaddingValues
) {
    // Each page gets its own list state
    key(page.value) {
        // Because the route is the key, changing the route discards this LazyColumn and its scroll
        // position, so coming back to a route starts at the top.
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
                saved,
                interests,
                guests,
                query,
                text,
                this
            )
        }
    }
}

/**
 * Shows the first entry of the latest list as a highlighted card, which gives it the larger title.
 * first() needs RashkinContent.latest to be non-empty and throws NoSuchElementException otherwise.
 */
@Composable
fun LazyItemScope.LatestEpisodeItem(prefs: SharedPreferences, savedState: MutableState<Set<String>>) {
            val latestEpisode = RashkinContent.latest.first()
            // Keyed on prefs only, so a new savedState object would keep the old
            // toggle until prefs changes.
            val toggle = remember(prefs) { EpisodeToggle(prefs, savedState) }
            EpisodeCard(
                latestEpisode,
                savedOf(savedState),
                toggle,
                true,
            )
}

/**
 * Builds a demo panel whose counts are literal text, not computed from any data, as the small
 * caption says. The button sends the user to the "У меня 10 минут" route.
 */
@Composable
fun ColumnScope.VisitPanelContent(route: MutableState<String>) {
            Eyebrow("ПРИМЕР БУДУЩЕЙ ПЕРСОНАЛИЗАЦИИ", lime)
            Text("С вашего\nпоследнего визита", fontSize = 25.sp, fontWeight = FontWeight.Bold, lineHeight = 29.sp)
            Text(
                """02  материала по Украине
01  срочный выпуск о Трампе
01  интервью с Фельштинским
03  коротких видео
01  выпуск «Новости из США»""",
                lineHeight = 26.sp,
            )
            Text(
                "Демонстрационные цифры, не статистика ваших посещений.",
                color = Color(0xFFC5D0D5),
                fontSize = 12.sp,
            )
            Button(
                onClick = { NavigateToTenMinutes(route) },
                colors = ButtonDefaults.buttonColors(containerColor = lime, contentColor = ink),
            ) { Text("Доступно после входа") }
}

/**
 * Inverted panel, so text is white on ink while the eyebrow keeps its lime colour.
 */
@Composable
fun VisitPanelItem(route: MutableState<String>) {
            Panel(true) {
                VisitPanelContent(route)
            }
}

fun NavigateToTenMinutes(route: MutableState<String>) {
    rashkinAppNavigate(route, "У меня 10 минут")
}

@Composable
fun LazyItemScope.InterestsItem(prefs: SharedPreferences, selectedInterests: MutableState<Set<String>>) {
            SectionTitle(
                "Моя лента",
                "Выберите 3–4 интереса — и посмотрите, как меняется подборка.",
            )
            // Same prefs-keyed caching as in LatestEpisodeItem; the chips read the current
            // selection through interestsOf on each recomposition.
            val toggle = remember(prefs) { InterestToggle(prefs, selectedInterests) }
            InterestChips(interestsOf(selectedInterests), toggle)
            Text("На этом устройстве · без аккаунта", color = muted, style = MaterialTheme.typography.labelMedium)
}

@Composable
fun EmptyFeedItem(selectedInterests: MutableState<Set<String>>, followedGuests: MutableState<Set<String>>) {
            // Both sets empty means nothing has been chosen yet, matching FeedEngine.personalized
            // returning an empty list then; otherwise choices exist but no local episode carries
            // any of them. Example: interests {"X"} with no episode tagged "X" gives the
            // no-matches title.
            EmptyState(
                if (interestsOf(selectedInterests).isEmpty() && guestsOf(followedGuests).isEmpty()) {
                    "Ваша лента начинается с вас"
                } else {
                    "Пока нет совпадений в демоархиве"
                },
                "Выберите другие темы или подпишитесь на гостя. Подборка небольшая и не обновляется с сервера.",
            )
}

@Composable
fun FoundCountItem(personalEpisodes: List<Episode>) {
            Text("Подобрано для вас · ${personalEpisodes.size}", fontWeight = FontWeight.Bold)
}

/**
 * The prefixes keep lazy keys unique when one episode sits in both the personal and latest lists
 * of one LazyColumn, which throws on duplicate keys: id "abc" becomes "personal_abc" and
 * "latest_abc".
 */
fun PersonalEpisodeKey(it: Episode): Any = "personal_${it.id}"

fun LatestEpisodeKey(it: Episode): Any = "latest_${it.id}"

@Composable
fun SearchRouteItem(route: MutableState<String>) {
            RouteCard(
                "Найти у Рашкина",
                "Тема, название или гость — в одном поиске",
                { NavigateToSearch(route) }
            )
}

fun NavigateToSearch(route: MutableState<String>) {
    rashkinAppNavigate(route, "Найти у Рашкина")
}

// Screen sections for interests, platform links and support, plus the Eyebrow label.
private fun LazyListScope.platformSection(route: String) {
    // One item for a route with no episodes: a fixed empty state plus, for two routes, a link out.
    // The English button takes the last platform and the podcast button the first whose name
    // starts with "Podcast"; first{} throws if none matches and !! throws on a null url, so the
    // platforms list must keep those shapes.
    item {
        EmptyState("Этот раздел будет расти", "В небольшой локальной подборке пока нет выпусков. Интерес можно сохранить уже сейчас.")
        if (route == "Rashkin in English") {
            ExternalButton("Открыть English channel", RashkinContent.platforms.last().url!!)
        }
        if (route == "Аудио / Podcast") {
            ExternalButton("Открыть Podcast", RashkinContent.platforms.first { it.name.startsWith("Podcast") }.url!!)
        }
    }
}

private fun LazyListScope.interestsSection(
    route: String,
    preferences: SharedPreferences,
    page: MutableState<String>,
    followedGuests: MutableState<Set<String>>,
    interests: MutableState<Set<String>>
) {
    item {
        // route is the subpage text after the colon while page holds the full route, so the prefix
        // picks the layout: "guest:N" shows guest N's card, "topic:N" shows the interest chip for
        // N.
        SectionTitle(
            route,
            if (page.value.startsWith("topic:")) {
                "Одна тема объединяет разные форматы. Тематическая разметка создана для демонстрации."
            } else {
                "Реальные публикации из публичного архива."
            }
        )
        if (page.value.startsWith("guest:")) {
            Spacer(Modifier.height(12.dp))
            // Finds the guest whose name equals the subpage text exactly; first throws if no guest
            // has that name.
            val groupGuest = RashkinContent.guests.first { it.name == route }
            // The open callback does nothing because this card already sits on that guest's page;
            // following still goes through toggleGuest.
            GuestCard(
                groupGuest,
                followedGuests.value,
                { name -> toggleGuest(preferences, followedGuests, name) },
                { },
            )
            Text(
                "В будущей версии подписка на гостя будет синхронизироваться через Rashkin ID.",
                modifier = Modifier.padding(top = 12.dp),
                color = muted,
                fontSize = 13.sp,
            )
        }
        if (page.value.startsWith("topic:")) {
            // Adds or removes the topic itself, by its shown name, from the interests, and the
            // label follows the same membership check.
            FilterChip(
                selected = interests.value.contains(route),
                onClick = { toggleInterest(preferences, interests, route) },
                label = {
                    Text(if (interests.value.contains(route)) "В моих интересах" else "Добавить в мои интересы")
                },
            )
        }
    }
}

/**
 * Public entry points over the private sections so code outside this file can add them to a lazy
 * list.
 */
fun LazyListScope.filteredHeader(
    route: String,
    preferences: SharedPreferences,
    page: MutableState<String>,
    followedGuests: MutableState<Set<String>>,
    interests: MutableState<Set<String>>,
) = interestsSection(route, preferences, page, followedGuests, interests)

fun LazyListScope.filteredEmpty(route: String) = platformSection(route)

fun LazyListScope.aboutProjectBlock(route: MutableState<String>) = supportRouteSection(route)

private fun LazyListScope.supportRouteSection(route: MutableState<String>) {
    item {
        // Sets the "Поддержка" route without touching the selected tab.
        RouteCard("Поддержка", "Автор и Украина — два отдельных направления") {
            navigate(route, "Поддержка")
        }
    }
}

/**
 * Small spaced-out label text, muted unless a colour is given.
 */
@Composable fun Eyebrow(text: String, color: Color = muted) {
    Text(text = text,
         color = color,
         fontSize = 10.sp,
         fontWeight = FontWeight.Bold,
         letterSpacing = 1.3.sp,
         lineHeight = 15.sp)
}

/**
 * Large title over a muted body text, 8 dp apart.
 */
@Composable
fun SectionTitle(title: String, body: String) { Column(verticalArrangement=Arrangement.spacedBy(8.dp)){ Text(title, fontSize=29.sp, fontWeight=FontWeight.Bold, lineHeight=33.sp); Text(body,color=muted,fontSize=14.sp, lineHeight=21.sp)} }

// Inverted panels use the ink colour as background with white content.
@Composable
fun Panel(inverted: Boolean=false, content: @Composable ColumnScope.() -> Unit){Surface(Modifier.fillMaxWidth(), RoundedCornerShape(22.dp), if(inverted) ink else Color.White, if(inverted) Color.White else ink){Column(Modifier.padding(22.dp),verticalArrangement=Arrangement.spacedBy(13.dp),content=content)}}

/**
 * Non-inverted panel, so a white card with a bold title and muted body.
 */
@Composable
fun EmptyState(title:String,body:String){Panel(false){Text(title,fontWeight=FontWeight.Bold);Text(body,color=muted,fontSize=14.sp)}}

/**
 * FlowRow wraps the chips onto new lines when they do not fit one row; its scope is handed to
 * InterestChipsContent.
 */
@Composable
fun InterestChips(selected:Set<String>,onToggle:(String)->Unit){FlowRow(Modifier.padding(vertical=10.dp),horizontalArrangement=Arrangement.spacedBy(8.dp)){InterestChipsContent(selected,onToggle,this)}}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun InterestChipsContent(selected: Set<String>, onToggle: (String) -> Unit, scope: FlowRowScope) {
    with(scope) {
        // Chips keep the order of RashkinContent.interests, not selection order. A selected chip
        // gets a check icon and lime fill; its test tag is "interest_" plus the interest text.
        RashkinContent.interests.forEach { interest ->
            val isSelected = interest in selected
            FilterChip(
                selected = isSelected,
                onClick = { onToggle(interest) },
                label = { Text(interest) },
                modifier = Modifier.testTag("interest_$interest"),
                leadingIcon = if (isSelected) {
                    { Icon(Icons.Outlined.Check, contentDescription = null, modifier = Modifier.size(14.dp)) }
                } else {
                    null
                },
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = lime
                )
            )
        }
    }
}

@Composable
fun RouteCard(title: String, subtitle: String, onClick: () -> Unit) {
    // The whole card is one click target; weight(1f) on the text column takes the free width so
    // the arrow always sits at the right edge.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = Color.White
    ) {
        Row(Modifier.padding(20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(subtitle, color = muted, fontSize = 13.sp)
            }
            Icon(Icons.AutoMirrored.Outlined.ArrowForward, contentDescription = null, modifier = Modifier.padding(start = 12.dp).size(20.dp))
        }
    }
}

@Composable
fun GuestCard(
    guest: Guest,
    following: Set<String>,
    onFollow: (String) -> Unit,
    onOpen: () -> Unit,
) {
    Panel {
        // Only the header row is clickable. The topics and buttons sit outside it, so Выпуски is a
        // second way to open.
        Row(Modifier.fillMaxWidth().clickable { onOpen() }, verticalAlignment = Alignment.CenterVertically) {
            // Avatar: initials centred in a 48 dp lime circle.
            Box(Modifier.size(48.dp).background(lime, CircleShape), contentAlignment = Alignment.Center) {
                Text(guest.initials, color = ink, fontWeight = FontWeight.Bold)
            }
            Column(Modifier.padding(start = 14.dp)) {
                Text(guest.name, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(guest.role, color = muted, fontSize = 12.sp)
            }
        }
        Text(guest.topics, color = muted, fontSize = 13.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Passes guest.name, the same key toggleGuest stores and guestCardFollowLabel tests,
            // so a changed name no longer matches a stored follow.
            OutlinedButton(onClick = { onFollow(guest.name) }, modifier = Modifier.testTag("follow_${guest.name}")) {
                guestCardFollowLabel(following, guest)
            }
            TextButton(onClick = onOpen, content = ComposableSingletons_MainActivityKt.episodesButtonContent)
        }
    }
}

/**
 * Lets GuestCardItem, which passes its composer, draw the card.
 */
@JvmName("GuestCardFromRow")
fun GuestCard(
    guest: Guest,
    following: Set<String>,
    onFollow: (String) -> Unit,
    onOpen: () -> Unit,
    composer: Composer,
    changed: Int,
) = (@Composable { GuestCard(guest, following, onFollow, onOpen) } as (Composer, Int) -> Unit)(composer, changed)

@Composable
fun RowScope.guestCardFollowLabel(followedGuests: Set<String>, guest: Guest) {
    // The label flips on whether the name is in the followed set.
    Text(
        text = if (guest.name in followedGuests) "Вы следите ✓" else "Следить за гостем",
        fontSize = 12.sp,
    )
}

@Composable
fun EpisodeCard(
    episode: Episode,
    savedSlugs: Set<String>,
    onSave: (String) -> Unit,
    highlighted: Boolean = false,
) {
    val context = LocalContext.current
    // Accent colour by exact format string; any format not listed, including a spelling variant,
    // falls back to ink.
    val accent = when (episode.format) {
        "Интервью" -> Color(0xFF325CB0)
        "7 минут назад / быстрые новости" -> red
        "Спецпроекты / шоу" -> Color(0xFF7E448B)
        else -> ink
    }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = Color.White,
    ) {
        episodeCardContent(context, episode, highlighted, accent, onSave, savedSlugs)
    }
}

/**
 * Lets a lazy row that passes its composer (EpisodeCardItem, SavedEpisodeCardItem) draw the card.
 * Those rows pass highlighted as false, its default, which their mask marks.
 */
@JvmName("EpisodeCardFromRow")
fun EpisodeCard(
    episode: Episode,
    savedSlugs: Set<String>,
    onSave: (String) -> Unit,
    highlighted: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = (@Composable { EpisodeCard(episode, savedSlugs, onSave, highlighted) } as (Composer, Int) -> Unit)(composer, changed)

/**
 * Adapts onSave from an id callback to an Episode callback through selectEpisode, so the save
 * button hands over only episode.id.
 */
@Composable
private fun episodeCardContent(
    context: Context,
    episode: Episode,
    isFeatured: Boolean,
    accentColor: Color,
    onSave: (String) -> Unit,
    saved: Set<String>,
) = EpisodeCardBody(context, episode, isFeatured, accentColor, { selectEpisode(it, onSave) }, saved)

@Composable
fun EpisodeCardBody(context: Context, episode: Episode, isFeatured: Boolean, accentColor: Color, onSave: (Episode) -> Unit, saved: Set<String>) {
    Column(horizontalAlignment = Alignment.Start) {
        // Three tap targets on the card: this 16:9 thumbnail starts the in-app player, the title
        // opens the episode's page externally, and the bookmark button calls onSave; the rest
        // ignores taps.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).clickable { openEpisode(context, episode) }, contentAlignment = Alignment.TopStart) {
            Image(painter = painterResource(episode.image), contentDescription = "Превью: ${episode.title}", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // Pinned to the thumbnail's bottom-left over an 88% opaque ink backdrop, so the label
            // stays readable over bright images.
            Surface(modifier = Modifier.align(Alignment.BottomStart).padding(12.dp), shape = RoundedCornerShape(8.dp), color = ink.copy(alpha = .88f)) {
                EpisodeCardOverlay(episode)
            }
        }
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(9.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the format take spare width and pushes the date to the right
                // end.
                Text(episode.format, fontSize = 11.sp, fontWeight = FontWeight.Bold, color = accentColor, modifier = Modifier.weight(1f))
                Text(episode.date, fontSize = 11.sp, color = muted)
            }
            // Featured cards get a 21 sp title, others 18 sp, each with a matching line height.
            Text(episode.title, fontSize = if (isFeatured) 21.sp else 18.sp, lineHeight = if (isFeatured) 26.sp else 23.sp, fontWeight = FontWeight.Bold, modifier = Modifier.clickable { openEpisodeDetails(context, episode) })
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only the first three topics, in the set's iteration order, joined by " · ".
                Text(episode.topics.take(3).joinToString(" · "), fontSize = 11.sp, color = muted, modifier = Modifier.weight(1f))
                // Tagged "save_" plus the episode id.
                IconButton(onClick = { onSave(episode) }, modifier = Modifier.testTag("save_${episode.id}")) {
                    SaveIcon(saved, episode)
                }
            }
        }
    }
}

// Setters for the app root's remembered state.
private fun assignString13(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun assignString17(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun assignString21(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun assignStringSet3(state: MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}

private fun assignStringSet6(state: MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}

private fun assignStringSet9(state: MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}

// Getters for the same state, under the names their callers use.
fun interestsOf(state: MutableState<Set<String>>) = state.value

fun guestsOf(state: MutableState<Set<String>>) = state.value

fun savedOf(state: MutableState<Set<String>>) = state.value

fun selectedIds(state: MutableState<Set<String>>) = state.value

fun searchQueryOf(state: MutableState<String>) = state.value

fun searchQuery(state: MutableState<String>) = state.value

fun currentSection(state: MutableState<String>) = state.value

fun setSearchQuery(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Alias of navigate under the name its callers use.
 */
fun rashkinAppNavigate(state: MutableState<String>, route: String) = navigate(state, route)

private fun Context.openEpisodeVideo(episode: Episode) {
    // Starts the player activity with an intent built from the episode id alone.
    startActivity(VideoPlayerActivity.createIntent(this, episode.id))
}

private fun selectEpisode(
    episode: Episode,
    onEpisodeClick: (String) -> Unit,
) {
    // Only the id goes on, so whatever handles the callback keys by episode id.
    onEpisodeClick(episode.id)
}

private fun openEpisode(context: Context, episode: Episode) = context.openEpisodeVideo(episode)

// The title leads to the episode's own page, outside the app.
private fun openEpisodeDetails(context: Context, episode: Episode) = openPublicUrl(context, episode.url)

private fun Context.openEpisodeVideoFromList(episode: Episode) {
    openEpisodeVideo(episode)
}

@Composable
private fun EpisodeBookmarkIcon(savedEpisodeIds: Set<String>, episode: Episode) {
    // Filled bookmark when the id is in the saved set; the description names the action a tap
    // takes, removing or saving.
    val isActive = savedEpisodeIds.contains(episode.id)
    Icon(
        imageVector = if (isActive) Icons.Outlined.Bookmark else Icons.Outlined.BookmarkBorder,
        contentDescription = if (isActive) "Убрать из сохранённого" else "Сохранить выпуск",
        tint = ink,
    )
}

@Composable
private fun SaveIcon(savedEpisodeIds: Set<String>, episode: Episode) = EpisodeBookmarkIcon(savedEpisodeIds, episode)

@Composable
private fun EpisodeCardOverlay(episode: Episode) = EpisodePlayContent(episode)

@Composable
private fun EpisodePlayContent(episode: Episode) {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.PlayArrow, contentDescription = null, tint = lime, modifier = Modifier.size(20.dp))
        // Shows the duration label, e.g. "Смотреть · 2 мин" for 150 seconds, since 150 / 60
        // truncates to 2.
        Text(
            text = "Смотреть · ${episode.duration}",
            color = Color.White,
            fontSize = 12.sp,
        )
    }
}

@Composable
fun ExternalButton(label: String, url: String) {
    val context = LocalContext.current
    // Goes through openPublicUrl, so a missing handler ends in the toast rather than a crash.
    TextButton(onClick = { openPublicUrl(context, url) }) {
        // weight(1f, fill = false) lets a long label shrink to the space left instead of claiming
        // it all, so the spacer and icon stay visible.
        Text(label, modifier = Modifier.weight(1f, fill = false))
        Spacer(Modifier.width(8.dp))
        Icon(Icons.Outlined.OpenInNew, contentDescription = null, modifier = Modifier.size(16.dp))
    }
}
