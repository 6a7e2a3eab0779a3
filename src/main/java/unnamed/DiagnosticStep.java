/*
 * Immutable record of one diagnostic step: a required phase, a status, an optional detail and a
 * list of notes, with value equality and a readable toString. The one-argument constructor starts
 * a step as pending, with no detail and an empty list, and copy builds a changed step from an
 * existing one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DiagnosticStep {
   public final DiagnosticPhase phase;
   public final DiagnosticStatus status;
   public final DiagnosticDetail detail;
   public final List notes;

   public DiagnosticStep(DiagnosticPhase phase, DiagnosticStatus status, DiagnosticDetail detail, List notes) {
      phase.getClass();
      this.phase = phase;
      this.status = status;
      this.detail = detail;
      this.notes = notes;
   }

   // bits 2, 4 and 8 of mask keep the step's own status, detail and notes
   public static DiagnosticStep copy(DiagnosticStep step, DiagnosticStatus status, DiagnosticDetail detail, ArrayList notes, int mask) {
      List newNotes = notes;
      DiagnosticPhase phase = step.phase;
      if ((mask & 2) != 0) {
         status = step.status;
      }

      if ((mask & 4) != 0) {
         detail = step.detail;
      }

      if ((mask & 8) != 0) {
         newNotes = step.notes;
      }

      // The null checks run after the choices, so a null status or notes list is rejected only if
      // it was the value actually picked; phase always comes from the step, and detail may stay
      // null.
      step.getClass();
      phase.getClass();
      status.getClass();
      newNotes.getClass();
      return new DiagnosticStep(phase, status, detail, newNotes);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DiagnosticStep)) {
         return false;
      } else {
         DiagnosticStep step = (DiagnosticStep)other;
         // Phase is compared by identity, the other three fields through StringUtils.equal.
         if (this.phase != step.phase) {
            return false;
         } else if (!StringUtils.equal(this.status, step.status)) {
            return false;
         } else if (!StringUtils.equal(this.detail, step.detail)) {
            return false;
         } else {
            return StringUtils.equal(this.notes, step.notes) ? true : false;
         }
      }
   }

   @Override
   public final int hashCode() {
      int phaseHash = this.phase.hashCode();
      int statusHash = this.status.hashCode();
      DiagnosticDetail detail = this.detail;
      int detailHash;
      if (detail == null) {
         detailHash = 0;
      } else {
         detailHash = detail.hashCode();
      }

      // Combines the four hashes with multiplier 31; a null detail contributes 0, while status and
      // notes are dereferenced and must be non-null.
      return ((phaseHash * 31 + statusHash) * 31 + detailHash) * 31 + this.notes.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("DiagnosticStep(phase=");
      builder.append(this.phase);
      builder.append(", status=");
      builder.append(this.status);
      builder.append(", detail=");
      builder.append(this.detail);
      builder.append(", notes=");
      builder.append(this.notes);
      builder.append(')');
      return builder.toString();
   }

   public DiagnosticStep(DiagnosticPhase phase) {
      this(phase, PendingStatus.INSTANCE, null, EmptyList.INSTANCE);
   }
}
