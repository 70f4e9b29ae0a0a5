/*
 * Holds the app's fixed catalog as read-only lists built once when the object is first used, so
 * every screen reads the same data. The topic and format strings act as shared keys: each episode
 * below tags itself with topic names from topics, a format string copied from formats, and guest
 * names copied from guests. None of these links is checked in code. Changing a label in one list
 * therefore needs the same edit wherever it is repeated. latest is the only computed member and
 * re-sorts episodes on each read.
 */
package com.jalvonex.rashkin

/**
 * Static catalog of topics, formats, guests, episodes and platforms for Rashkin Report.
 */
object RashkinContent {
    /**
     * List order is the order shown, and interests reuses it. Episode topic sets match these
     * strings exactly, so renaming a topic also means editing every episode that carries it.
     */
    val topics: List<String> = listOf(
        "Украина",
        "Россия",
        "США",
        "Трамп",
        "Выборы",
        "Суды",
        "Конгресс",
    )

    /**
     * Adds three extra choices after the topics, so the seven topics stay first and in the same
     * order. Topics and extras are joined into a new list once, when the object is initialised.
     */
    val interests: List<String> = topics + listOf(
        "Срочные новости",
        "Короткие видео",
        "Английский контент"
    )

    /**
     * Each episode's format field uses one of these exact strings. Code that groups or filters by
     * format can only match if the spellings agree.
     */
    val formats: List<String> = listOf(
        "Rashkin Report",
        "7 минут назад / быстрые новости",
        "Новости из США",
        "Интервью",
        "Спецпроекты / шоу",
        "Rashkin in English",
        "Аудио / Podcast",
    )

    /**
     * Each episode's guest set refers to a guest by the first field here. Episodes with an empty
     * guest set have no entry in this list.
     */
    val guests: List<Guest> = listOf(
        Guest("Юрий Фельштинский", "", "Гость интервью", "Россия · Трамп"),
        Guest("Карина Орлова", "", "Гость интервью", "США · Трамп"),
        Guest("Игорь Айзенберг", "", "Автор текстов «Новости из США»", "США · Украина · Конгресс"),
        Guest("Айдер Муждабаев", "", "Ведущий «Что Нам Светит»", "Украина · Россия"),
        Guest("Михаил Трипольский", "", "Гость совместных эфиров", "США · Россия · Трамп"),
    )

    /**
     * The positional arguments follow the Episode constructor order. The two sets hold topic names
     * and guest names as plain strings. The last argument points to a bundled image resource.
     */
    val episodes: List<Episode> = listOf(
        Episode(
            "episode-01",
            "КАРИНА ОРЛОВА y РАШКИНА: Почему трамп до сих пор на свободе?!",
            "",
            5988,
            "Интервью",
            setOf("Трамп", "США", "Суды"),
            setOf("Карина Орлова"),
            R.drawable.video_1,
        ),
        Episode(
            "neeMVDtlM_Y",
            "🔴 ЮРИЙ ФЕЛЬШТИНСКИЙ y РАШКИНА и ПОРТНОВА: ледокол трамп",
            "",
            4695,
            "Интервью",
            setOf("Россия", "Трамп", "США"),
            setOf("Юрий Фельштинский"),
            R.drawable.video_2,
        ),
        Episode(
            "episode-03",
            "РАШКИН и МУЖДАБАЕВ: A Hard Day’s Light / Что Нам Светит. Show #4",
            "",
            5240,
            "Спецпроекты / шоу",
            setOf("Украина", "Россия", "США"),
            setOf("Айдер Муждабаев"),
            R.drawable.video_3,
        ),
        Episode(
            "6s9IGsychRA",
            "НОВОСТИ ИЗ США: F16 передадут Украине, саммит США/Южной Кореи/Японии, пожары на Гавайях, суды трампа",
            "",
            851,
            "Новости из США",
            setOf("США", "Украина", "Трамп", "Суды"),
            setOf("Игорь Айзенберг"),
            R.drawable.video_4,
        ),
        Episode(
            "episode-05",
            "СРОЧНО! трампу предъявлены обвинения в рэкете,  Блинкен: Украина должна осознать, мы здесь надолго.",
            "",
            1009,
            "7 минут назад / быстрые новости",
            setOf("Трамп", "Суды", "Украина", "США"),
            setOf("Игорь Айзенберг"),
            R.drawable.video_5,
        ),
        Episode(
            "episode-06",
            "РАШКИН СОЛО: пробежка по новостной ленте.",
            "",
            1298,
            "Rashkin Report",
            setOf("США"),
            setOf(),
            R.drawable.video_6,
        ),
        Episode(
            "episode-07",
            "КАК ТРАМП ВЫБИРАЛ МИНИСТРОВ: \"ОН РАЗНЕСЕТ ЦРУ ВДРЕБЕЗГИ?\",  ДУХ МЕСТИ,  ИНАУГУРАЦИЯ \"ЖУЛИК БАЙДЕН!\"",
            "",
            1512,
            "Rashkin Report",
            setOf("Трамп", "Выборы"),
            setOf(),
            R.drawable.video_7,
        ),
        Episode(
            "episode-08",
            "Трипольский + Рашкин: Дух Анкориджа испарился, Трамп запугивает Иран, Выборы в США",
            "",
            5076,
            "Интервью",
            setOf("Россия", "Трамп", "Выборы", "США"),
            setOf("Михаил Трипольский"),
            R.drawable.video_8,
        ),
        Episode(
            "episode-09",
            "РЕЧЬ ПОЛНАЯ ЛЖИ: ТРАМП В БЕЛОМ ДОМЕ. ДЕМОКРАТЫ ГОТОВЯТСЯ К ПРОБЛЕМАМ ПОСЛЕ ПОБЕДЫ НА ВЫБОРАХ!",
            "",
            719,
            "Новости из США",
            setOf("Трамп", "Выборы", "Конгресс"),
            setOf("Игорь Айзенберг"),
            R.drawable.video_9,
        ),
        Episode(
            "3yWYO8cJIfQ",
            "🔥 Срочно! Трампу предъявили обвинения в рэкете и вымогательстве!",
            "",
            58,
            "7 минут назад / быстрые новости",
            setOf("Трамп", "Суды", "США"),
            setOf(),
            R.drawable.video_10,
        ),
    )

    /**
     * The link argument is nullable, and an optional third argument carries a note shown
     * alongside. The Discord entry passes null with a note instead of a link.
     */
    val platforms: List<Platform> = listOf(
        Platform("YouTube", "https://www.youtube.com/RashkinReport"),
        Platform("Telegram", "https://t.me/americanrashkin"),
        Platform("Facebook", "https://www.facebook.com/RashkinReport/"),
        Platform("Twitch", "https://www.twitch.tv/rashkinreport"),
        Platform("Instagram", "https://www.instagram.com/rashkin_report/"),
        Platform("", "https://www.tiktok.com/@rashkinreport"),
        Platform("X / Twitter", "https://twitter.com/YuriRashkin"),
        Platform("Bluesky", "https://bsky.app/profile/yurirashkin.bsky.social"),
        Platform("Mastodon", "https://masto.ai/@rashkinreport"),
        Platform("Discord", null, "Есть в описаниях автора. Приглашение устарело; ждём новую ссылку."),
        Platform("Patreon", "https://www.patreon.com/RashkinReport", "Подтверждён описаниями автора. Сервис может потребовать вход."),
        Platform("Podcast · Apple Podcasts", "https://podcasts.apple.com/us/podcast/rashkin-report/id1183073638"),
        Platform("English channel", ""),
    )

    /**
     * Builds a new list on every read. Each date is split on dots and the pieces are reversed and
     * joined. For example, "15.08.2023" becomes "20230815", so string order matches calendar order
     * for zero-padded day.month.year values. sortedByDescending is stable, so equal keys keep
     * catalog order.
     */
    val latest: List<Episode>
        get() = episodes.sortedByDescending { it.date.split('.').reversed().joinToString("") }
}
