/*
 * Processing step that removes a set of pages after checking that each index lies between 0 and
 * pageCount-1.
 */
package app.document.edit;

import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.HashSet;
import java.util.Set;

public final class RemovePagesStep implements ProjectPromptsViewModel.Inputs {
    public final ProjectPromptsViewModel owner;
    public final Set pageIndices;

    public RemovePagesStep(ProjectPromptsViewModel projectPromptsViewModel, HashSet hashSet) {
        this.owner = projectPromptsViewModel;
        this.pageIndices = hashSet;
    }

    @Override
    public final NativeProcessorConfiguration apply(NativeProcessorConfiguration nativeProcessorConfiguration) {
        this.owner.getClass();
        Set<Integer> set = this.pageIndices;
        // All indices are checked before any removal, so one bad entry, null included, throws and
        // leaves the configuration unchanged. For example, with 3 pages, index 3 fails.
        for (Integer num : set) {
            if (num == null || num.intValue() < 0 || num.intValue() >= nativeProcessorConfiguration.getPageCount()) {
                throw new IllegalArgumentException("Page index " + num + " isn't within existing page ranges!");
            }
        }
        // Reuses the set when it is already a HashSet and copies it otherwise.
        HashSet hashSet = set instanceof HashSet ? (HashSet) set : new HashSet(set);
        nativeProcessorConfiguration.removePages(hashSet);
        return nativeProcessorConfiguration;
    }
}
