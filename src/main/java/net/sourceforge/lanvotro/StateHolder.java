/*
 * Keeps one current layout, theme and renderer choice, starting at each type's DEFAULT and
 * restorable with reset; setters store values unchecked, so getters return whatever was last set,
 * null included.
 */
package net.sourceforge.lanvotro;

/**
 * Holds the chosen application presentation parameters.
 */
public final class StateHolder {

  private Layout layout;
  
  private Theme theme;
  
  private Renderer renderer;
  
  public StateHolder() {
    // Initial values come from reset, so construction and later resets share one source of
    // defaults.
    reset();
  }
  
  /**
   *  Reset of the chosen application presentation parameters
   */
  public void reset() {
    
    layout = Layout.DEFAULT;
    
    theme = Theme.DEFAULT;
    
    renderer = Renderer.DEFAULT;
  }
  
  public void setTheme(Theme theme) {
    
    this.theme = theme;
  }
  
  public void setRenderer(Renderer renderer) {
    
    this.renderer = renderer;
  }
  
  public void setLayout(Layout layout) {
    
    this.layout = layout;
  }
  
  public Theme getTheme() {
    return theme;  
  }
  
  public Renderer getRenderer() {
    return renderer;  
  }
  
  public Layout getLayout() {
    return layout;  
  }
}
