/*
 * Holds fixed pieces of Compose UI as lambda values in one singleton object, so each lambda is
 * created once and the same instance is handed out on every use. The receiver type shows where
 * each piece fits. Plain lambdas fill icon, placeholder and app-root slots. RowScope lambdas fill
 * button content. LazyItemScope lambdas are whole list items. Many panels come in pairs: a
 * ColumnScope lambda holds the text, and a LazyItemScope wrapper passes it to Panel as content.
 * themedApp nests rashkinApp inside RashkinTheme, so the app composes under the theme.
 */
package com.jalvonex.rashkin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared composable lambdas used by the screens in MainActivity.kt.
object ComposableSingletons_MainActivityKt {

  /**
   * Calls RashkinApp with no arguments; themedApp passes this same lambda object on as the theme's
   * content.
   */
  internal val rashkinApp: @Composable () -> Unit = {
    RashkinApp()
  }

  /**
   * rashkinApp is read when this lambda runs, not when the object is built, so the order of these
   * two fields does not affect initialization.
   */
  internal val themedApp: @Composable () -> Unit = {
    RashkinTheme(rashkinApp)
  }

  /**
   * The content description is the label that accessibility services announce for this otherwise
   * text-less icon.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Назад")
  }

  internal val searchIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Search, contentDescription = "Найти у Рашкина")
  }

  internal val aboutIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Info, contentDescription = "О проекте")
  }

  /**
   * spacedBy(9.dp) puts 9 dp between neighbours, so the three children get two gaps, 18 dp in
   * total.
   */
  internal val calmHero: @Composable LazyItemScope.() -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
      Eyebrow(text = "ПЕРСОНАЛЬНАЯ МЕДИАПЛАТФОРМА")
      // The embedded newline forces a two-line headline, and a 40 sp line height against 38 sp
      // text leaves only 2 sp of extra leading per line.
      Text(text = "Все проекты.\nОдна лента.", fontSize = 38.sp, lineHeight = 40.sp, fontWeight = FontWeight.Black)
      Text(text = "Своя аудитория. Ваши интересы.", color = muted, fontSize = 16.sp)
    }
  }

  /**
   * contentDescription is null because the text that follows already labels the button; the 8 dp
   * spacer keeps the icon and the text apart inside the row.
   */
  internal val tenMinutesButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Outlined.Schedule, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text(text = "У меня 10 минут")
  }

  internal val latestTitle: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(title = "Последнее в подборке", body = "Реальные выпуски 2023–2026 годов. Демоархив, не обновляемая новостная лента.")
  }

  internal val formatsHero: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(title = "Один автор.\nМного форматов.", body = "Формат — что вы смотрите. Площадка — где это опубликовано.")
  }

  internal val topicsHero: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(title = "Важна тема.\nНе площадка.", body = "Интервью, новости и короткие видео собираются вокруг вашего интереса.")
  }

  internal val topicsGuestsHero: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(title = "Люди в вашей ленте", body = "Подпишитесь на гостя, а не на каждую площадку по отдельности.")
  }

  internal val guestsHero: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(title = "Разговор продолжается", body = "В будущей версии подписка на гостя будет синхронизироваться через Rashkin ID.")
  }

  internal val myPageTitle: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(title = "Ваша часть RASHKIN", body = "Интересы и сохранённое уже работают на этом устройстве.")
  }

  /**
   * These four children stack in the column that Panel supplies when rashkinIdPanel passes this
   * lambda as content. The last line uses a literal ARGB colour rather than the shared muted
   * value, to suit the inverted background.
   */
  internal val rashkinIdConcept: @Composable ColumnScope.() -> Unit = {
    Eyebrow(text = "КОНЦЕПТ БУДУЩЕЙ ФУНКЦИИ", color = lime)
    Text(text = "Rashkin ID", fontSize = 32.sp, fontWeight = FontWeight.Bold)
    Text(text = "Создайте один аккаунт Rashkin, чтобы сохранять интересы, получать персональные уведомления и синхронизировать всё между устройствами.")
    Text(text = "Регистрация пока не подключена. Сейчас ваши настройки хранятся только здесь.", color = Color(0xFFC5D0D5), fontSize = 13.sp)
  }

  /**
   * Only this panel and the project panel further down are inverted (ink background).
   */
  internal val rashkinIdPanel: @Composable LazyItemScope.() -> Unit = {
    Panel(inverted = true, content = rashkinIdConcept)
  }

  /**
   * Supplies only a title and a hint to EmptyState; the caller decides when the empty state
   * replaces the list.
   */
  internal val savedEmptyState: @Composable LazyItemScope.() -> Unit = {
    EmptyState(title = "Сохраните первый выпуск", body = "Нажмите значок закладки на любой карточке.")
  }

  /**
   * Has no receiver, to match a plain placeholder slot; it shows three example kinds of query.
   */
  internal val searchPlaceholder: @Composable () -> Unit = {
    Text(text = "Название, тема, гость")
  }

  internal val clearSearchIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Close, contentDescription = "Очистить поиск")
  }

  /**
   * The three sample queries are joined with newlines so each sits on its own line, and 24 sp line
   * height spaces them apart. The closing note says that transcript search is not yet connected.
   */
  internal val searchHintContent: @Composable ColumnScope.() -> Unit = {
    Eyebrow(text = "ДАЛЬШЕ — ПОИСК ПО АРХИВУ")
    Text(
      text = "«Где Фельштинский говорил о России?»\n" +
        "«Найди эфиры с Орловой о Трампе»\n" +
        "«Что было по помощи Украине?»",
      lineHeight = 24.sp,
    )
    Text(text = "В будущем поиск сможет работать по транскриптам архива и вести к конкретным выпускам и таймкодам. Сейчас AI не подключён.", color = muted, fontSize = 13.sp)
  }

  /**
   * Calls Panel without the inverted argument, unlike the two inverted panels.
   */
  internal val searchHintPanel: @Composable LazyItemScope.() -> Unit = {
    Panel(content = searchHintContent)
  }

  /**
   * The body tells the user that matching works on words only, and offers sample terms to try.
   */
  internal val searchEmptyState: @Composable LazyItemScope.() -> Unit = {
    EmptyState(title = "Ничего не найдено", body = "Попробуйте «Трамп», «Орлова» или «Украина». Поиск работает по словам, без понимания вопросов.")
  }

  /**
   * The 8 min 58 sec duration is fixed text; nothing here computes it from the items that are
   * shown.
   */
  internal val tenMinutesTitle: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(title = "Маленькая пауза.\nБольшая картина.", body = "Демонстрационный план просмотра · 8 мин 58 сек. Подборка редакционная, без AI.")
  }

  /**
   * Explains that long videos open from the start and that the user has to stop them after 4
   * minutes, since no clipping exists.
   */
  internal val tenMinutesNoteContent: @Composable ColumnScope.() -> Unit = {
    Text(text = "Один короткий ролик целиком и начало двух больших выпусков. Ссылки открывают оригиналы с начала; остановите длинные видео после 4 минут. Автонарезки и таймкодных рекомендаций пока нет.", color = muted)
  }

  internal val tenMinutesNotePanel: @Composable LazyItemScope.() -> Unit = {
    Panel(content = tenMinutesNoteContent)
  }

  internal val supportTitle: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(title = "Поддержка", body = "Переход на публичные внешние страницы. Приложение не принимает платежи.")
  }

  /**
   * Each ExternalButton gets a label and a target URL; per supportTitle's text, payments happen on
   * the external page and not in the app.
   */
  internal val supportRashkinContent: @Composable ColumnScope.() -> Unit = {
    Eyebrow(text = "ПОДДЕРЖАТЬ RASHKIN MEDIA")
    Text(text = "Помочь выходить новым выпускам", style = MaterialTheme.typography.titleLarge)
    ExternalButton(label = "Patreon", url = "https://www.patreon.com/RashkinReport")
    ExternalButton(label = "YouTube Membership", url = "https://www.youtube.com/channel/UC8DBqUhc3eamMSFxnvLeiUQ/join")
    Text(text = "Ссылки указаны автором в описаниях выпусков. Patreon может потребовать вход.", color = muted, fontSize = 12.sp)
  }

  internal val supportRashkinPanel: @Composable LazyItemScope.() -> Unit = {
    Panel(content = supportRashkinContent)
  }

  /**
   * Follows the same eyebrow, title, button and footnote pattern as supportRashkinContent, with an
   * extra explanatory line before the button.
   */
  internal val supportUkraineContent: @Composable ColumnScope.() -> Unit = {
    Eyebrow(text = "ПОДДЕРЖАТЬ УКРАИНУ")
    Text(text = "Официальная страница НБУ", style = MaterialTheme.typography.titleLarge)
    Text(text = "Ссылка из публичных описаний Рашкина. Поддержка Вооружённых сил Украины через Национальный банк Украины.")
    ExternalButton(label = "Перейти на сайт НБУ", url = "https://bank.gov.ua/ua/about/support-the-armed-forces")
    Text(text = "Это отдельное направление поддержки, не доход Rashkin Media. Старые разовые сборы не включены.", color = muted, fontSize = 12.sp)
  }

  internal val supportUkrainePanel: @Composable LazyItemScope.() -> Unit = {
    Panel(content = supportUkraineContent)
  }

  internal val aboutTitle: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(title = "Все проекты.\nОдна лента.\nСвоя аудитория.", body = "Инициативный демонстрационный прототип.")
  }

  /**
   * The first text is a 30 sp black-weight wordmark, followed by two plain paragraphs.
   */
  internal val aboutProjectContent: @Composable ColumnScope.() -> Unit = {
    Text(text = "RASHKIN", fontSize = 30.sp, fontWeight = FontWeight.Black)
    Text(text = "Не следить за всеми каналами вручную, а получать только то, что интересно вам.")
    Text(text = "Площадки распространяют контент. Здесь сходятся форматы, темы и люди. Rashkin ID в будущем станет основой собственной зарегистрированной аудитории автора.")
  }

  /**
   * Inverted like rashkinIdPanel, so the two concept panels share the ink styling.
   */
  internal val aboutProjectPanel: @Composable LazyItemScope.() -> Unit = {
    Panel(inverted = true, content = aboutProjectContent)
  }

  /**
   * The notice about rights and the archive check is fixed text; no code here updates it.
   */
  internal val aboutDisclaimer: @Composable LazyItemScope.() -> Unit = {
    Text(text = "Концепция не согласована с Юрием Рашкиным и не является официальным продуктом. Названия и превью принадлежат их правообладателям. В приложении — небольшой публичный архив, проверенный 08.09.2026; видео воспроизводятся через YouTube.", color = muted)
  }

  /**
   * The body states that each platform opens outside the app, in an external app or a browser.
   */
  internal val platformsTitle: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(title = "Одна экосистема", body = "Приложение объединяет площадки. Каждая открывается во внешнем приложении или браузере.")
  }

  /**
   * Spells out which data stays on the device and which features do not exist yet, in muted 13 sp
   * text.
   */
  internal val localOnlyNote: @Composable LazyItemScope.() -> Unit = {
    Text(text = "Локально: интересы, гости и закладки. Не реализованы: аккаунты, сервер, уведомления, AI, платежи, CMS и синхронизация. Настройки не отправляются на сервер. При просмотре и переходах действуют правила внешних сервисов.", color = muted, fontSize = 13.sp)
  }

  /**
   * size(16.dp) fixes the icon's dimensions, and the null description marks it as decorative for
   * accessibility.
   */
  internal val checkIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Check, contentDescription = null, modifier = Modifier.size(16.dp))
  }

  /**
   * Has a RowScope receiver so it can fill a button's content slot; it holds only a 12 sp label.
   */
  internal val episodesButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Выпуски", fontSize = 12.sp)
  }
}
