// Injected when a page has finished: links that open a new window go to the viewer instead.
(function () {
  var links = document.querySelectorAll("a[target]");
  for (var i = 0; i < links.length; i++) {
    if (links[i].target === "_self" || links[i].dpsNewWindow) continue;
    links[i].dpsNewWindow = true;
    links[i].addEventListener("click", function (event) {
      event.preventDefault();
      DpsWebView.openInNewWindow(this.href);
    }, false);
  }
})();
