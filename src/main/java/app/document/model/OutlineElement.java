package app.document.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import actions.PdfAction;

import java.util.List;
import java.util.Objects;

public final class OutlineElement {
    /** The outlined item's title. */
    @NonNull public final String title;

    /** The outlined item's optional subtitle. */
    @Nullable public final String subtitle;

    /** The item's color value. */
    public final int color;

    /** The item's style value. */
    public final int style;

    /** Whether the item is expanded. */
    public final boolean expanded;

    /** The action of this element. */
    @Nullable public final PdfAction action;

    /** Child outline items of this one. */
    @NonNull public final List<OutlineElement> children;

    /**
     * Children is stored without copying, so later changes to the caller's list show up in this
     * element.
     */
    public OutlineElement(
            @NonNull String title,
            int color,
            int style,
            boolean expanded,
            @Nullable PdfAction action,
            @Nullable String subtitle,
            @NonNull List<OutlineElement> children) {
        this.title = title;
        this.color = color;
        this.style = style;
        this.children = children;
        this.action = action;
        this.subtitle = subtitle;
        this.expanded = expanded;
    }

    /**
     * This constructor always throws, so an element can only be made through the full constructor.
     */
    public OutlineElement() {
        throw null;
    }

    /**
     * Equality compares color, style, action and title only. Subtitle, expanded and the child
     * items are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OutlineElement)) {
            return false;
        }
        OutlineElement otherElement = (OutlineElement) o;
        if (color != otherElement.color) {
            return false;
        }
        if (style != otherElement.style) {
            return false;
        }
        if (!Objects.equals(action, otherElement.action)) {
            return false;
        }
        return Objects.equals(title, otherElement.title);
    }

    /**
     * The hash uses only the fields equals compares, so equal elements hash alike whatever their
     * child counts.
     */
    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31 * result + color;
        result = 31 * result + style;
        result = 31 * result + (action != null ? action.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OutlineElement{"
                + "action="
                + action
                + ", title='"
                + title
                + '\''
                + ", color="
                + color
                + ", style="
                + style
                + '}';
    }
}
