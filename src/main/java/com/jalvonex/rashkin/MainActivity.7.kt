package com.jalvonex.rashkin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * FlowRow needs this opt-in because it is marked experimental.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun InterestChips(selected: Set<String>, onToggle: (String) -> Unit) {
    FlowRow {
        // Chips keep the order of RashkinContent.interests, whatever the order of the selected
        // set.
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
                    // Unselected chips get no leading icon, so the check mark shows only on
                    // selected ones.
                    null
                },
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = Lime
                )
            )
        }
    }
}

@Composable
private fun RouteCard(quest: String, flavor: String, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = Color.White
    ) {
        Row(Modifier.padding(20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The weighted column takes the leftover width, so long text wraps and the arrow stays
            // at the right edge.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(quest, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(flavor, color = Muted, fontSize = 13.sp)
            }
            Icon(Icons.AutoMirrored.Outlined.ArrowForward, contentDescription = null, modifier = Modifier.padding(start = 12.dp).size(20.dp))
        }
    }
}

@Composable
private fun GuestCard(guest: Guest, pickedGuests: Set<String>, onSelectGuest: (String) -> Unit, onCyclePortrait: () -> Unit) {
    Panel {
        // Picked state is matched by name, so two guests with the same name both show as chosen.
        val isPicked = guest.name in pickedGuests
        Column {
            Row(verticalAlignment = Alignment.Top) {
                Text(guest.name, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold, fontSize = 16.sp, modifier = Modifier.weight(1f))
            }
            Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(guest.seat, fontFamily = FontFamily.Monospace, fontSize = 12.sp, modifier = Modifier.weight(1f), color = Muted)
                Text(guest.drinkOfChoice, fontSize = 12.sp, color = Muted)
            }
            Row(Modifier.padding(top = 4.dp)) {
                // The weighted spacer pushes the buttons to the end of the row.
                Spacer(Modifier.weight(1f))
                // A picked guest gets no Re-Roll, and "Chosen" still calls onSelectGuest, so the
                // caller decides what a second tap does.
                if (isPicked) {
                    Button(onClick = { onSelectGuest(guest.name) }) { Text("Chosen") }
                } else {
                    OutlinedButton(onClick = onCyclePortrait) { Text("Re-Roll") }
                    Spacer(Modifier.width(8.dp))
                    Button(onClick = { onSelectGuest(guest.name) }) { Text("Choose This Patron") }
                }
            }
        }
    }
}
