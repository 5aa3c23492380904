/*
 * A clickable selector that shows the current option in a box and, when opened, a vertical list of
 * options below it, or above it if the list would pass the screen bottom. The normal widget render
 * draws only the box, so the owner must call renderDropdown itself to draw the open list. The
 * click handler repeats the list placement math so that its hit-tests match the drawn rows. A null
 * option or selection is shown with the localized "none" label, and onSelect receives it
 * unchanged.
 */
package g90per.gui;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public class ShaderDropdown extends class_339 {

    private final List<String> options;
    private final Consumer<String> onSelect;
    private final Consumer<ShaderDropdown> onOpen;
    /**
     * Null means no selection and is displayed with the "none" label.
     */
    private String selected;
    private boolean expanded = false;

    public ShaderDropdown(int x, int y, int width, int height, List<String> options, String current,
                          Consumer<String> onSelect, Consumer<ShaderDropdown> onOpen) {
        super(x, y, width, height, class_2561.method_43473());
        this.options = options;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.selected = current;
        updateMessage();
    }

    private void updateMessage() {
        String display = selected == null ? class_2561.method_43471("gui.biome_shader_switch.none").getString() : truncate(selected, this.field_22758);
        this.method_25355(class_2561.method_43470(display));
    }

    /**
     * Below a width of 20, names longer than 5 characters keep their first 4 plus an ellipsis.
     * Otherwise one character is allowed per 6 units beyond 20, with a minimum of 4. For example,
     * a width of 100 allows (100-20)/6 = 13 characters, so a 20-character name becomes its first
     * 11 characters plus "..".
     */
    private String truncate(String text, int maxWidth) {
        if (maxWidth < 20) {
            return text.length() > 5 ? text.substring(0, 4) + "\u2026" : text;
        }
        int maxChars = Math.max(4, (maxWidth - 20) / 6);
        if (text.length() <= maxChars) return text;
        return text.substring(0, maxChars - 2) + "..";
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int bgColor = this.method_25367() ? 0xFF555555 : 0xFF333333;
        graphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, bgColor);
        graphics.method_73198(method_46426(), method_46427(), field_22758, field_22759, 0xFFAAAAAA);

        class_2561 text = method_25369();
        // Centres an 8-unit-tall line in the box height; a height of 20 gives an offset of 6.
        graphics.method_27535(class_310.method_1551().field_1772, text, method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0xFFFFFFFF);

        // The arrow sits 12 units in from the right edge, on the same baseline as the label.
        graphics.method_25303(class_310.method_1551().field_1772, "\u25BC", method_46426() + field_22758 - 12, method_46427() + (field_22759 - 8) / 2, 0xFFAAAAAA);
    }

    /**
     * Draws nothing while collapsed. Every row is as tall as the widget box, so the list height is
     * the option count times that height.
     */
    public void renderDropdown(class_332 graphics, int mouseX, int mouseY) {
        if (!expanded) return;
        int itemHeight = field_22759;
        int listHeight = options.size() * itemHeight;
        int listY = method_46427() + field_22759;

        // Open upward when the list would run past the bottom of the screen
        int screenBottom = class_310.method_1551().method_22683().method_4502();
        if (listY + listHeight > screenBottom) {
            listY = method_46427() - listHeight;
        }

        // A black rectangle one unit larger on each side is drawn first, then the dark fill inside
        // it, which leaves a border.
        graphics.method_25294(method_46426() - 1, listY - 1, method_46426() + field_22758 + 1, listY + listHeight + 1, 0xFF000000);
        graphics.method_25294(method_46426(), listY, method_46426() + field_22758, listY + listHeight, 0xFF222222);
        graphics.method_73198(method_46426(), listY, field_22758, listHeight, 0xFFAAAAAA);

        for (int i = 0; i < options.size(); i++) {
            int itemY = listY + i * itemHeight;
            // The row bounds tested here match the ones the click handler uses, so the highlighted
            // row is the one a click selects.
            boolean hovered = mouseX >= method_46426() && mouseX < method_46426() + field_22758 && mouseY >= itemY && mouseY < itemY + itemHeight;
            int itemBg = hovered ? 0xFF666666 : 0xFF222222;
            graphics.method_25294(method_46426(), itemY, method_46426() + field_22758, itemY + itemHeight, itemBg);

            String opt = options.get(i);
            String label = opt == null ? class_2561.method_43471("gui.biome_shader_switch.none").getString() : truncate(opt, field_22758);
            int textColor = hovered ? 0xFFFFFFAA : 0xFFFFFFFF;
            graphics.method_25303(class_310.method_1551().field_1772, label, method_46426() + 4, itemY + (itemHeight - 8) / 2, textColor);
        }
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        // Leaves the click unhandled when either of the two widget flags is off.
        if (!field_22764 || !field_22763) return false;

        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();

        // A click on the box toggles the list. onOpen runs only when opening, and before expanded
        // is set.
        if (mouseX >= method_46426() && mouseX < method_46426() + field_22758 &&
                mouseY >= method_46427() && mouseY < method_46427() + field_22759) {
            if (!expanded) {
                onOpen.accept(this);
            }
            expanded = !expanded;
            return true;
        } else if (expanded) {
            // Repeats renderDropdown's upward-flip rule. Change both places together, or clicks
            // will land on the wrong rows.
            int itemHeight = field_22759;
            int listY = method_46427() + field_22759;
            int screenBottom = class_310.method_1551().method_22683().method_4502();
            if (listY + options.size() * itemHeight > screenBottom) {
                listY = method_46427() - options.size() * itemHeight;
            }

            for (int i = 0; i < options.size(); i++) {
                int itemY = listY + i * itemHeight;
                if (mouseX >= method_46426() && mouseX < method_46426() + field_22758 &&
                        mouseY >= itemY && mouseY < itemY + itemHeight) {
                    // Stores the choice, notifies the owner, relabels the box and collapses the
                    // list, then returns true to consume the click.
                    this.selected = options.get(i);
                    onSelect.accept(selected);
                    updateMessage();
                    expanded = false;
                    return true;
                }
            }
            // A click outside both the box and the list collapses it, but is still reported as
            // unhandled.
            expanded = false;
            return false;
        }
        return false;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Collapses without calling onSelect or onOpen.
     */
    public void close() {
        expanded = false;
    }

    @Override
    protected void method_47399(class_6382 output) {
        this.method_37021(output);
    }
}
