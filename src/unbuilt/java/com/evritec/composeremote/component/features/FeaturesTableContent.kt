/*
 * Composes the body of a features table inside a constraint layout scope. Three references taken
 * from one scope.m0() result position the header boxes and the spacer. Each entry of
 * features.features then gets a row box and two cells, all positioned by fresh references from
 * scope.l0(). The rows are linked through the children list, whose slot i holds featureBox for the
 * first row and the previous row's reference for every later row. Each constraint object is read
 * back with j0 and rebuilt only when its inputs report a change or the value is Composer.Empty,
 * and after all content a LayoutStateUpdater is handed to y0_2.m.
 */
package com.evritec.composeremote.component.features

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.E2_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.J_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.k3_2
import androidx.compose.runtime.y0_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.r0_2

import kotlinx.coroutines.channels.k_2

import tech.selmera.constraintlayout.compose.CompositionSource
import tech.selmera.constraintlayout.compose.ConstraintLayoutScope

/**
 * Content of the features table constraint layout: two header boxes, a spacer and,
 * for every feature, a row with two cells.
 */
class FeaturesTableContent(
    private val featureState: g1_2<Unit>,
    private val featureRef: r0_2<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: k_2,
    private val startState: g1_2<Unit>,
    private val endState: g1_2<Unit>,
    private val iconContent: (BoxScopeInstance, Composer, Int) -> Unit,
    private val itemSize: Float,
    private val nameContent: (BoxScopeInstance, Composer, Int) -> Unit,
    private val features: FeatureList,
    private val startSpacing: Float,
    private val endSpacing: Float,
    private val proContent: (BoxScopeInstance, Composer, Int) -> Unit,
    private val defaultContent: (BoxScopeInstance, Composer, Int) -> Unit,
    private val onLayout: (r2_2, FeatureItemData, Composer, Int) -> Unit
) : (Composer, Int) -> Unit {

    /**
     * Either skips the body entirely or runs it in a fixed order: state writes, header references,
     * two boxes and the spacer, per-feature rows, and then the layout-state effect. p2 is only
     * tested and forwarded to J_2.A0.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // The body is skipped only when the low two bits of p2 equal 2 and composer.e() returns
        // true. For example, p2 = 6 gives 6 and 3 = 2 and may skip, while p2 = 3 or 0 always runs
        // the body.
        if ((p2 and 3) == 2 && composer.e()) {
            composer.v()
        } else {
            // This J_2.A0 call and the J_2.z0 call at the end of the body are both guarded by
            // J_2.l0().
            if (J_2.l0()) {
                J_2.A0(
                    1114707023, p2, -1,
                    "tech.selmera.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:378)"
                )
            }
            featureState.setValue(Unit)
            // Only an Unknown value is replaced, so a featureRef that already holds Content or any
            // other value keeps it.
            if (featureRef.a() == CompositionSource.Unknown) {
                featureRef.b(CompositionSource.Content)
            }

            // scope.b0() runs before m0 and before every l0 call in this pass, so every reference
            // used below is taken after it.
            scope.b0()
            composer.F(912473303)
            // All three header references come from one m0() result. The box named featureBox
            // shows iconContent, and the box named iconFeature shows nameContent.
            val refs = scope.m0()
            val featureBox = refs.a()
            val iconFeature = refs.i()
            val featureChild = refs.j()

            // Box constrained as featureBox, showing iconContent
            val headerChanged = composer.E(featureChild) or composer.E(iconFeature)
            var headerConstraints = composer.j0()
            if (headerChanged || headerConstraints === Composer.Empty) {
                headerConstraints = ConstrainBetweenPair(featureChild, iconFeature)
                composer.Z(headerConstraints)
            }
            val headerModifier = scope.k0(Modifier, featureBox, headerConstraints as ConstrainBetweenPair)
            val headerPolicy = v_2.k(e_2.C(), false)
            val headerKeyHash = androidx.compose.runtime.v_2.l(composer, 0).hashCode()
            val headerLocals = composer.l()
            val headerMaterialized = ComposedModifierKt.n(composer, headerModifier)
            val uiNode = ComposeUiNode
            val headerFactory = uiNode.a()
            // When composer.T() returns null, v_2.r() is called before r() opens the node; the
            // same check precedes every box below.
            if (composer.T() == null) {
                androidx.compose.runtime.v_2.r()
            }
            composer.r()
            // Q() chooses between passing the factory to j and calling m(). Both branches continue
            // with the same four k3_2.n updates.
            if (composer.Q()) {
                composer.j(headerFactory)
            } else {
                composer.m()
            }
            val headerUpdater = k3_2.d(composer)
            k3_2.n(headerUpdater, headerPolicy, uiNode.e())
            k3_2.n(headerUpdater, headerLocals, uiNode.g())
            val headerSetHash = uiNode.b()
            // The key hash is written only when Q() is true or the value read by j0 differs. For
            // example, a stored 42 and a new 42 with Q() false skip Z and o, while a new 43 writes
            // it.
            if (headerUpdater.Q() || headerUpdater.j0() != headerKeyHash) {
                headerUpdater.Z(headerKeyHash)
                headerUpdater.o(headerKeyHash, headerSetHash)
            }
            k3_2.n(headerUpdater, headerMaterialized, uiNode.f())
            // The content lambda runs after the updater steps and before q(), so each r() in this
            // class is matched by one q() after its content.
            iconContent(BoxScopeInstance, composer, 6)
            composer.q()

            // Spacer of itemSize constrained as featureChild
            val spacerSize = SizeKt.B(Modifier, itemSize)
            // Only iconFeature is a change key here. A change to itemSize alone alters spacerSize
            // but keeps the cached ConstrainStartToEnd.
            val spacerChanged = composer.E(iconFeature)
            var spacerConstraints = composer.j0()
            if (spacerChanged || spacerConstraints === Composer.Empty) {
                spacerConstraints = ConstrainStartToEnd(iconFeature)
                composer.Z(spacerConstraints)
            }
            E2_2.a(scope.k0(spacerSize, featureChild, spacerConstraints as ConstrainStartToEnd), composer, 0)

            // Box constrained as iconFeature, showing nameContent
            var iconConstraints = composer.j0()
            // ConstrainIconFeature has no change keys, so it is stored on the first pass and the
            // same value is reused on every later pass.
            if (iconConstraints === Composer.Empty) {
                iconConstraints = ConstrainIconFeature
                composer.Z(iconConstraints)
            }
            val iconModifier = scope.k0(Modifier, iconFeature, iconConstraints as ConstrainIconFeature)
            val iconPolicy = v_2.k(e_2.C(), false)
            val iconKeyHash = androidx.compose.runtime.v_2.l(composer, 0).hashCode()
            val iconLocals = composer.l()
            val iconMaterialized = ComposedModifierKt.n(composer, iconModifier)
            val iconFactory = uiNode.a()
            if (composer.T() == null) {
                androidx.compose.runtime.v_2.r()
            }
            composer.r()
            if (composer.Q()) {
                composer.j(iconFactory)
            } else {
                composer.m()
            }
            val iconUpdater = k3_2.d(composer)
            k3_2.n(iconUpdater, iconPolicy, uiNode.e())
            k3_2.n(iconUpdater, iconLocals, uiNode.g())
            val iconSetHash = uiNode.b()
            if (iconUpdater.Q() || iconUpdater.j0() != iconKeyHash) {
                iconUpdater.Z(iconKeyHash)
                iconUpdater.o(iconKeyHash, iconSetHash)
            }
            k3_2.n(iconUpdater, iconMaterialized, uiNode.f())
            nameContent(BoxScopeInstance, composer, 6)
            composer.q()

            // The list is sized and pre-filled so that children[index] and children[index + 1]
            // exist for every index in the loop. With no features it stays empty and the loop body
            // never runs.
            val children = ArrayList<tech.selmera.constraintlayout.compose.p_2>(features.features.size)
            repeat(features.features.size) {
                children += scope.l0()
            }

            composer.F(1553491918)
            // One row per feature; each row's reference is stored in children for the next row
            features.features.forEachIndexed { index, item ->
                val originalDescriptor = scope.l0()

                // With three features, the list is [featureBox, row0, _] after index 0 and
                // [featureBox, row0, row1] after index 1, and index 2 writes nothing. Row i
                // therefore reads children[i] as featureBox when i is 0 and as the previous row's
                // reference otherwise, and every pre-filled entry is overwritten.
                if (index == 0) {
                    children[index] = featureBox
                }
                if (index != features.features.lastIndex) {
                    children[index + 1] = originalDescriptor
                }

                // All five checks run on every pass because or does not short-circuit. The
                // children list itself is passed to ConstrainChainItem, not a copy.
                val rowChanged = composer.E(featureBox) or composer.l0(children) or composer.L(index) or
                    composer.J(startSpacing) or composer.J(endSpacing)
                var rowConstraints = composer.j0()
                if (rowChanged || rowConstraints === Composer.Empty) {
                    rowConstraints = ConstrainChainItem(featureBox, children, index, startSpacing, endSpacing)
                    composer.Z(rowConstraints)
                }
                val rowModifier = scope.k0(Modifier, originalDescriptor, rowConstraints as ConstrainChainItem)
                val rowPolicy = n2_2.e(androidx.compose.foundation.layout.p_2.w(), e_2.q(), composer, 48)
                val rowKeyHash = androidx.compose.runtime.v_2.l(composer, 0).hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = ComposedModifierKt.n(composer, rowModifier)
                val rowUiNode = ComposeUiNode
                val rowFactory = rowUiNode.a()
                if (composer.T() == null) {
                    androidx.compose.runtime.v_2.r()
                }
                composer.r()
                if (composer.Q()) {
                    composer.j(rowFactory)
                } else {
                    composer.m()
                }
                val rowUpdater = k3_2.d(composer)
                k3_2.n(rowUpdater, rowPolicy, rowUiNode.e())
                k3_2.n(rowUpdater, rowLocals, rowUiNode.g())
                val rowSetHash = rowUiNode.b()
                if (rowUpdater.Q() || rowUpdater.j0() != rowKeyHash) {
                    rowUpdater.Z(rowKeyHash)
                    rowUpdater.o(rowKeyHash, rowSetHash)
                }
                k3_2.n(rowUpdater, rowMaterialized, rowUiNode.f())
                // rowItem is the same element as item. onLayout receives r2_2 and a map of strings
                // in which isPro is rendered with toString, so true becomes "true".
                val rowItem = features.features[index]
                onLayout(
                    r2_2,
                    FeatureItemData(
                        mapOf(
                            "name" to rowItem.name,
                            "iconUrl" to rowItem.iconUrl,
                            "isPro" to rowItem.isPro.toString()
                        )
                    ),
                    composer,
                    6
                )
                composer.q()

                // Cell between featureBox and this row
                val startCellRef = scope.l0()
                val startChanged = composer.E(featureBox) or composer.E(originalDescriptor)
                var startConstraints = composer.j0()
                if (startChanged || startConstraints === Composer.Empty) {
                    startConstraints = ConstrainCenterBetween(featureBox, originalDescriptor)
                    composer.Z(startConstraints)
                }
                val startModifier = scope.k0(Modifier, startCellRef, startConstraints as ConstrainCenterBetween)
                val startPolicy = v_2.k(e_2.C(), false)
                val startKeyHash = androidx.compose.runtime.v_2.l(composer, 0).hashCode()
                val startLocals = composer.l()
                val startMaterialized = ComposedModifierKt.n(composer, startModifier)
                val startFactory = rowUiNode.a()
                if (composer.T() == null) {
                    androidx.compose.runtime.v_2.r()
                }
                composer.r()
                if (composer.Q()) {
                    composer.j(startFactory)
                } else {
                    composer.m()
                }
                val startUpdater = k3_2.d(composer)
                k3_2.n(startUpdater, startPolicy, rowUiNode.e())
                k3_2.n(startUpdater, startLocals, rowUiNode.g())
                val startSetHash = rowUiNode.b()
                if (startUpdater.Q() || startUpdater.j0() != startKeyHash) {
                    startUpdater.Z(startKeyHash)
                    startUpdater.o(startKeyHash, startSetHash)
                }
                k3_2.n(startUpdater, startMaterialized, rowUiNode.f())
                // The start cell shows proContent whatever item.isPro is.
                proContent(BoxScopeInstance, composer, 6)
                composer.q()

                // Cell between iconFeature and this row
                val endCellRef = scope.l0()
                val endChanged = composer.E(iconFeature) or composer.E(originalDescriptor)
                var endConstraints = composer.j0()
                if (endChanged || endConstraints === Composer.Empty) {
                    endConstraints = ConstrainCenterBetweenIcon(iconFeature, originalDescriptor)
                    composer.Z(endConstraints)
                }
                val endModifier = scope.k0(Modifier, endCellRef, endConstraints as ConstrainCenterBetweenIcon)
                // An item with isPro true gets defaultContent in the end cell, and any other item
                // gets proContent. A non-pro item therefore shows proContent in both cells.
                val cellContent = if (item.isPro) defaultContent else proContent
                val endPolicy = v_2.k(e_2.C(), false)
                val endKeyHash = androidx.compose.runtime.v_2.l(composer, 0).hashCode()
                val endLocals = composer.l()
                val endMaterialized = ComposedModifierKt.n(composer, endModifier)
                val endFactory = rowUiNode.a()
                if (composer.T() == null) {
                    androidx.compose.runtime.v_2.r()
                }
                composer.r()
                if (composer.Q()) {
                    composer.j(endFactory)
                } else {
                    composer.m()
                }
                val endUpdater = k3_2.d(composer)
                k3_2.n(endUpdater, endPolicy, rowUiNode.e())
                k3_2.n(endUpdater, endLocals, rowUiNode.g())
                val endSetHash = rowUiNode.b()
                if (endUpdater.Q() || endUpdater.j0() != endKeyHash) {
                    endUpdater.Z(endKeyHash)
                    endUpdater.o(endKeyHash, endSetHash)
                }
                k3_2.n(endUpdater, endMaterialized, rowUiNode.f())
                cellContent(BoxScopeInstance, composer, 6)
                composer.q()
            }
            // Each of the two F calls made earlier in this pass, before the header references and
            // before the row loop, is followed here by one B call.
            composer.B()
            composer.B()

            // Side effect that updates the layout state after composition
            composer.F(-1224400529)
            // The updater is rebuilt only when scope or channel reports a change or the value read
            // is Composer.Empty; otherwise the cached LayoutStateUpdater is reused.
            val effectChanged = composer.l0(scope) or composer.l0(channel)
            var layoutUpdate = composer.j0()
            if (effectChanged || layoutUpdate === Composer.Empty) {
                layoutUpdate = LayoutStateUpdater(scope, startState, endState, channel)
                composer.Z(layoutUpdate)
            }
            val stateUpdater = layoutUpdate as LayoutStateUpdater
            composer.B()
            // y0_2.m receives the updater only after the F and B pair around its creation has
            // closed.
            y0_2.m(stateUpdater, composer, 0)
            // This closes the J_2.A0 call made at the start of the body under the same J_2.l0()
            // check.
            if (J_2.l0()) {
                J_2.z0()
            }
        }
    }
}
