/*
 * Declares callbacks with no bodies or defaults, so an implementer must define every one.
 * Parameters come in a few shapes: none, one or two ints, four ints with one or two Strings, one
 * or two Widget2 values, or a FlagHolder. Several of these end with a byte, short or int check
 * argument whose meaning the interface does not fix.
 */
package unnamed;

public interface GameEventListener {
   void onStart();

   void onSelect(int check);

   void onMessage(int first, int second, int third, int fourth, String text);

   /**
    * Same shape as onMessage plus a trailing short check; onPlayerAction instead adds a second
    * String and an int check.
    */
   void onTrade(int first, int second, int third, int fourth, String text, short check);

   void onWidgetOpen(FlagHolder holder, byte check);

   void onPlayerAction(int first, int second, int third, int fourth, String text, String secondText, int check);

   void onClose(int check);

   void onItemUse(Widget2 widget, byte check);

   void onSpawn(int first, int second, int third, int fourth, int check);

   void onReset();

   void onChat(int first, int second, int third, int fourth, String text, String secondText);

   void onItemDrop(Widget2 widget, byte check);

   /**
    * The source comes before the target; onItemReplace, onEntityMove and onEntityReplace take the
    * same pair with no check.
    */
   void onItemSwap(Widget2 source, Widget2 target, int check);

   void onCameraMove(int first, int second, int check);

   void onItemPickup(Widget2 widget, byte check);

   void onTick();

   void onRegionChange(int first, int second, int third, int fourth);

   void onInventoryAdd(Widget2 widget);

   void onInventoryRemove(Widget2 widget);

   void onWidgetUpdate(FlagHolder holder, byte check);

   void onEquip(Widget2 widget);

   void onDisconnect();

   void onSound(int first, int second, int third, int fourth, String text);

   void onNpcSpeak(int first, int second, int third, int fourth, String text, String secondText);

   void onObjectUse(int first, int second, int third, int fourth, String text);

   /**
    * Takes two ints and a byte check, whereas onCameraMove ends with an int check and
    * onSkillUpdate and onAnimate take the two ints alone.
    */
   void onMinimapSet(int first, int second, byte check);

   void onFriendUpdate(int first, int second, int third, int fourth, String text, String secondText);

   void onBankUpdate(Widget2 widget);

   void onFlush();

   void onSkillUpdate(int first, int second);

   void onPause();

   void onResume();

   void onSceneLoad();

   void onGroundItem(Widget2 widget);

   void onItemReplace(Widget2 source, Widget2 target);

   void onPanelOpen(FlagHolder holder);

   void onPanelClose(FlagHolder holder);

   void onTextInput(int first, int second, int third, int fourth, String text);

   void onPanelHide(FlagHolder holder);

   void onPanelShow(FlagHolder holder);

   void onPlayerSpawn(Widget2 widget);

   void onPanelFocus(FlagHolder holder);

   void onEntityMove(Widget2 source, Widget2 target);

   void onEntityReplace(Widget2 source, Widget2 target);

   void onAnimate(int first, int second);

   void onVarp(int check);

   void onProjectile(Widget2 widget);

   void onExamine(Widget2 widget);
}
