package com.jalvonex.rashkin

/**
 * Static catalog of topics, formats, guests, episodes and platforms for Rashkin Report.
 */
object RashkinContent {
    val topics: List<String> = listOf(
        "",
        "",
        "",
        "",
        "",
        "",
        "",
    )

    val interests: List<String> = topics + listOf(
        "Срочные новости",
        "",
        "Английский контент"
    )

    val formats: List<String> = listOf(
        "Rashkin Report",
        "7 минут назад / быстрые новости",
        "Новости из США",
        "",
        "Спецпроекты / шоу",
        "Rashkin in English",
        "",
    )

    val guests: List<Guest> = listOf(
        Guest("Юрий Фельштинский", "", "Гость интервью", "Россия · Трамп"),
        Guest("Карина Орлова", "", "Гость интервью", "США · Трамп"),
        Guest("Игорь Айзенберг", "", "Автор текстов «Новости из США»", "США · Украина · Конгресс"),
        Guest("Айдер Муждабаев", "", "Ведущий «Что Нам Светит»", "Украина · Россия"),
        Guest("Михаил Трипольский", "", "Гость совместных эфиров", "США · Россия · Трамп"),
    )

    val episodes: List<Episode> = listOf(
        Episode(
            "",
            "КАРИНА ОРЛОВА y РАШКИНА: Почему трамп до сих пор на свободе?!",
            "",
            5988,
            "",
            setOf("", "", ""),
            setOf("Карина Орлова"),
            R.drawable.video_1,
        ),
        Episode(
            "",
            "🔴 ЮРИЙ ФЕЛЬШТИНСКИЙ y РАШКИНА и ПОРТНОВА: ледокол трамп",
            "",
            4695,
            "",
            setOf("", "", ""),
            setOf("Юрий Фельштинский"),
            R.drawable.video_2,
        ),
        Episode(
            "",
            "РАШКИН и МУЖДАБАЕВ: A Hard Day’s Light / Что Нам Светит. Show #4",
            "",
            5240,
            "Спецпроекты / шоу",
            setOf("", "", ""),
            setOf("Айдер Муждабаев"),
            R.drawable.video_3,
        ),
        Episode(
            "",
            "НОВОСТИ ИЗ США: F16 передадут Украине, саммит США/Южной Кореи/Японии, пожары на Гавайях, суды трампа",
            "",
            851,
            "Новости из США",
            setOf("", "", "", ""),
            setOf("Игорь Айзенберг"),
            R.drawable.video_4,
        ),
        Episode(
            "",
            "СРОЧНО! трампу предъявлены обвинения в рэкете,  Блинкен: Украина должна осознать, мы здесь надолго.",
            "",
            1009,
            "7 минут назад / быстрые новости",
            setOf("", "", "", ""),
            setOf("Игорь Айзенберг"),
            R.drawable.video_5,
        ),
        Episode(
            "",
            "РАШКИН СОЛО: пробежка по новостной ленте.",
            "",
            1298,
            "Rashkin Report",
            setOf(""),
            setOf(),
            R.drawable.video_6,
        ),
        Episode(
            "",
            "КАК ТРАМП ВЫБИРАЛ МИНИСТРОВ: \"ОН РАЗНЕСЕТ ЦРУ ВДРЕБЕЗГИ?\",  ДУХ МЕСТИ,  ИНАУГУРАЦИЯ \"ЖУЛИК БАЙДЕН!\"",
            "",
            1512,
            "Rashkin Report",
            setOf("", ""),
            setOf(),
            R.drawable.video_7,
        ),
        Episode(
            "",
            "Трипольский + Рашкин: Дух Анкориджа испарился, Трамп запугивает Иран, Выборы в США",
            "",
            5076,
            "",
            setOf("", "", "", ""),
            setOf("Михаил Трипольский"),
            R.drawable.video_8,
        ),
        Episode(
            "",
            "РЕЧЬ ПОЛНАЯ ЛЖИ: ТРАМП В БЕЛОМ ДОМЕ. ДЕМОКРАТЫ ГОТОВЯТСЯ К ПРОБЛЕМАМ ПОСЛЕ ПОБЕДЫ НА ВЫБОРАХ!",
            "",
            719,
            "Новости из США",
            setOf("", "", ""),
            setOf("Игорь Айзенберг"),
            R.drawable.video_9,
        ),
        Episode(
            "",
            "🔥 Срочно! Трампу предъявили обвинения в рэкете и вымогательстве!",
            "",
            58,
            "7 минут назад / быстрые новости",
            setOf("", "", ""),
            setOf(),
            R.drawable.video_10,
        ),
    )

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

    val latest: List<Episode>
        get() = episodes.sortedByDescending { it.date.split(*charArrayOf()).reversed().joinToString("") }
}
