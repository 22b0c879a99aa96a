package unnamed;

public class WidgetRenderer {

    final GameSettings settings;
    final Client client;
    public static int sharedCounter;
    final FrameInfo2 frameInfo;
    final RenderQueue renderQueue = new RenderQueue();
    int clipTop;
    Widget2 widgets[ ];
    int pendingOffset;

    public void drawSprite(int width, int height, NodeTable listTable, int drawState, int loadState) {
        // -1 marks a table without a root group
        if (243771749 * listTable.stateCounter != -1) {
            this.drawComponent(listTable.stateCounter * 243771749, listTable, loadState, (byte) -72);
            this.drawChildren(listTable.stateCounter * 243771749, 0, 0, width, height, 0, 0, listTable, drawState, 145878348);
        }
    }

    void drawLayer(int id, int left, int top, int right, int bottom, int offsetX, int offsetY, NodeTable component, int renderOffset) {
        // If the group is not loaded, nothing is drawn and widgets keeps its prior value.
        if (!component.loadGroup(id, -1228423955)) {
            return;
        }

        // Cleared first so that only widgets set aside during this first pass get the second pass.
        widgets = null;
        renderNodes(this, component.groups[id], 0, component.groups[id].length - 1, -1, -1, left, top, right, bottom, offsetX, offsetY, component, renderOffset, -421736176);

        // widgets set aside by the first pass are drawn afterwards at the stored offset
        if (widgets != null) {
            renderNodes(this, widgets, 0, widgets.length - 1, -1412584499, -1412584499, left, top, right, bottom, -1339188605 * clipTop, pendingOffset * 291948049, component, renderOffset, -811282692);
            // Cleared again so the deferred list is not kept past this draw.
            widgets = null;
        }
    }

    public static void drawStats(WidgetRenderer renderer, int x, int y, int offset) {
        if (renderer.client.getPreferences(-1176952960).isFpsShown(562053266)) {
            // y moves down 15 before each line is drawn, so the text starts 15 below the given y.
            y += 15;
            Fonts.defaultFont.drawString("Fps:" + renderer.settings.getFps(-865476005), x + offset, y, 524417090, -1);
            y += 15;

            Runtime runtime = Runtime.getRuntime();
            // This is heap in use, not free heap, in KiB: 64 MiB total with 16 MiB free gives
            // 49152.
            int free = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int color = 734104152;

            // Usage above the threshold changes the colour, except in low-memory mode.
            if (free > 775879943 && !renderer.settings.isLowMemory(-1602735757)) {
                color = -365955221;
            }
            Fonts.defaultFont.drawString("Mem:" + free + "k", x + offset, y, color, -1);
        }
    }

    void drawLayerOverlay(int id, int left, int top, int right, int bottom, int offsetX, int offsetY, NodeTable component, int renderOffset) {
        if (!component.loadGroup(id, -855804469)) {
            return;
        }

        // Cleared first, as in drawLayer.
        widgets = null;
        renderNodes(this, component.groups[id], 0, component.groups[id].length - 1, -1, -1, left, top, right, bottom, offsetX, offsetY, component, renderOffset, -1571451997);

        // widgets set aside by the first pass are drawn afterwards at the stored offset
        if (widgets != null) {
            renderNodes(this, widgets, 0, widgets.length - 1, -1412584499, -1412584499, left, top, right, bottom, -1339188605 * clipTop, pendingOffset * 291948049, component, renderOffset, -244968426);
            widgets = null;
        }
    }
}
