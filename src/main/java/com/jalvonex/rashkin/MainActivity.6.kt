package com.jalvonex.rashkin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun SectionTitle(title: String, subtitle: String) { Column(verticalArrangement=Arrangement.spacedBy(8.dp)){ Text(title, fontSize=29.sp, fontWeight=FontWeight.Bold, lineHeight=33.sp); Text(subtitle,color=muted,fontSize=14.sp, lineHeight=21.sp)} }

// Inverted panels use the ink colour as background with white content.
@Composable
private fun Panel(inverted: Boolean=false, content: @Composable ColumnScope.() -> Unit){Surface(Modifier.fillMaxWidth(), RoundedCornerShape(22.dp), if(inverted) ink else Color.White, if(inverted) Color.White else ink){Column(Modifier.padding(22.dp),verticalArrangement=Arrangement.spacedBy(13.dp),content=content)}}

/**
 * Always drawn on the white, non-inverted panel, with the body muted under the bold title.
 */
@Composable
private fun EmptyState(title:String,body:String){Panel(false){Text(title,fontWeight=FontWeight.Bold);Text(body,color=muted,fontSize=14.sp)}}

/**
 * FlowRow wraps chips onto new lines once a row is full. Its own scope is passed on so the chips
 * become its children. Only horizontal spacing is set, so wrapped lines sit with no gap between
 * them.
 */
@Composable
private fun InterestChips(selected:Set<String>,onToggle:(String)->Unit){FlowRow(Modifier.padding(vertical=10.dp),horizontalArrangement=Arrangement.spacedBy(8.dp)){InterestChipsContent(selected,onToggle,this)}}
