package com.jalvonex.rashkin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun GuestCard(
    guest: Guest,
    onOpen: () -> Unit,
    onFollow: (String) -> Unit,
    following: Set<String>,
) {
    Panel {
        // Only the header row is clickable. The topics and buttons sit outside it, so Profile is a
        // second way to open.
        Row(Modifier.fillMaxWidth().clickable { onOpen() }, verticalAlignment = Alignment.CenterVertically) {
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
            // Follow state and the test tag are keyed by guest name, so two guests with the same
            // name share one follow state and one tag.
            OutlinedButton(onClick = { onFollow(guest.name) }, modifier = Modifier.testTag("follow_${guest.name}")) {
                // The label only reflects the caller's set. This card never changes it, so the
                // caller must update following after onFollow for the text to flip.
                Text(if (guest.name in following) "Following" else "Follow")
            }
            TextButton(onClick = onOpen) { Text("Profile") }
        }
    }
}
