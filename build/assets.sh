#!/bin/bash
# Brings the scripts and style sheets that the AI answer pages load from file:///android_asset/
# (ai/jiexi/JiexiGeshi.kt) from the npm registry, each at an exact version, into the folder that aapt
# packs as the app's assets. Usage: assets.sh <asset folder>
set -euo pipefail
out=$1
packs=$out/../npm-packs
mkdir -p "$out" "$packs"
while read -r name pkg file; do # asset name, package@version, its file in the package
  [ -f "$out/$name" ] && continue
  tgz=$(cd "$packs" && npm pack --silent "$pkg" </dev/null | tail -1)
  tar -xzf "$packs/$tgz" -O "package/$file" > "$out/$name.part"
  mv "$out/$name.part" "$out/$name"
done <<'LIST'
mermaid.min.js       mermaid@11.17.2                 dist/mermaid.min.js
plotly-latest.min.js plotly.js-dist-min@4.3.1        plotly.min.js
vega5.js             vega@5.33.1                     build/vega.min.js
vega5-lite.js        vega-lite@5.23.0                build/vega-lite.min.js
vegeembed6.js        vega-embed@6.29.0               build/vega-embed.min.js
highlight.min.js     @highlightjs/cdn-assets@11.12.0 highlight.min.js
github.min.css       @highlightjs/cdn-assets@11.12.0 styles/github.min.css
LIST
